/*
 * Holds the timeout in milliseconds (10 seconds) used by the OkHttp client and the HTTP status
 * that marks the server as unavailable.
 */
package com.melvezo.myhoist.app.network;

public class NetworkConstants {

    public static final int TIMEOUT = 10 * 1000;
    public static final int SERVER_UNAVAILABLE = 503;
}
