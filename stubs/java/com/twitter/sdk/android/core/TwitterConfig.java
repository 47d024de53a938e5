// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterConfig (not served by Maven Central):
// the settings Twitter.initialize takes, made through its Builder.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
	final Context context;
	final TwitterAuthConfig authConfig;
	final boolean debug;

	private TwitterConfig(Context context, TwitterAuthConfig authConfig, boolean debug) {
		this.context = context;
		this.authConfig = authConfig;
		this.debug = debug;
	}

	public static class Builder {
		private final Context context;
		private TwitterAuthConfig authConfig;
		private boolean debug;

		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

		/**
		 * A null config is kept in this stub, unlike Twitter Kit, which throws
		 * IllegalArgumentException.
		 */
		public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
			this.authConfig = authConfig;
			return this;
		}

		public Builder debug(boolean debug) {
			this.debug = debug;
			return this;
		}

		public TwitterConfig build() {
			return new TwitterConfig(context, authConfig, debug);
		}
	}
}
