// Stand-in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterAuthClient (not served by
// Maven Central): the sign-in client. This stand-in starts no sign-in, so no result is ever waited for.
package com.twitter.sdk.android.core.identity;

import android.content.Intent;

public class TwitterAuthClient {

	public TwitterAuthClient() {
	}

	/**
	 * Hands an activity result to a pending sign-in; there is none here, so it is dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
