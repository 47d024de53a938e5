/*
 * Two-value enum that reports a result as either OK or FAIL.
 */
package com.melvezo.myhoist.app.events;

public enum ClearVideoCacheEvent {OK, FAIL}
