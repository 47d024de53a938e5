/*
 * Lazily created singleton that shares text, and optionally an image, through the Twitter SDK's
 * tweet composer. share hands a given bitmap to the base class, which stores it as a MediaStore
 * image, then attaches that content Uri before showing the composer. An auth client created with
 * the instance receives every activity result forwarded to onActivityResult.
 */
package com.melvezo.myhoist.app.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

public class TwitterManager extends BaseSocialManager {
    private static TwitterManager mInstance;

    private TwitterAuthClient mTwitterAuthClient;

    private TwitterManager() {
        init();
    }

    public static TwitterManager getInstance() {
        if (mInstance == null)
            synchronized (TwitterManager.class) {
                if (mInstance == null)
                    mInstance = new TwitterManager();
            }

        return mInstance;
    }

    private void init() {
        mTwitterAuthClient = new TwitterAuthClient();
    }

    @Override
    public void share(Activity activity, String text, Bitmap bitmap) {
        TweetComposer.Builder builder = new TweetComposer.Builder(activity)
                .text(text);

        // Without a bitmap nothing is written to MediaStore and the tweet carries text only.
        if (bitmap != null) {
            Uri imageUri = saveImage(activity, bitmap, "twitter");
            builder.image(imageUri);
        }

        builder.show();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, AppCompatActivity activity) {
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        // Reports the result as handled whatever the request code.
        return true;
    }
}
