/*
 * Two-value enum that separates a network failure from an internal server error.
 */
package com.melvezo.myhoist.app.events;

public enum Global {
    NETWORK_FAIL, INTERNAL_SERVER_ERROR
}
