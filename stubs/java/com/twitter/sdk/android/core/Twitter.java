// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (not served by Maven Central):
// keeps the configuration the app initializes it with.
package com.twitter.sdk.android.core;

public class Twitter {
	private static volatile TwitterConfig config;

	public static void initialize(TwitterConfig config) {
		Twitter.config = config;
	}
}
