/*
 * Twitter key and secret strings, exposed as constants through this interface.
 */
package com.melvezo.myhoist.app.utils.constants;

public interface TwitterConstants {
	public static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
	public static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
}
