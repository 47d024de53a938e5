/*
 * Two-value enum whose constants are OPENED and CLOSED.
 */
package com.melvezo.myhoist.app.events;

public enum DrawerEvents {
    OPENED, CLOSED
}
