/*
 * Empty class whose instances carry no fields, so only the type conveys meaning.
 */
package com.melvezo.myhoist.app.events;

public class UpdateFavoriteEvent {

}
