// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.TweetComposer (not served by Maven
// Central): composes a tweet of a text and an image and hands it to the system's share chooser.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

	public static class Builder {
		private final Activity activity;
		private String text;
		private Uri imageUri;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public Builder image(Uri imageUri) {
			this.imageUri = imageUri;
			return this;
		}

		public void show() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			if (imageUri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, imageUri);
				intent.setType("image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				intent.setType("text/plain");
			}
			activity.startActivity(Intent.createChooser(intent, null));
		}
	}
}
