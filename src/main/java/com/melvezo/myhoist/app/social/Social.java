/*
 * Enumerates two social networks, Facebook and Twitter, as constants.
 */
package com.melvezo.myhoist.app.social;

public enum Social {
    FACEBOOK,
    TWITTER,
}
