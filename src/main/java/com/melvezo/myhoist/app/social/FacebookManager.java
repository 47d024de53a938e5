/*
 * Builds an ACTION_SEND intent with the text and, when a bitmap is given, the saved image's Uri,
 * and aims it at the FACEBOOK_PACKAGE app first. One shared instance is made on first use.
 */
package com.melvezo.myhoist.app.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Shares through the Facebook app with an ACTION_SEND intent; without that app the system's
 * chooser is shown.
 */
public class FacebookManager extends BaseSocialManager {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private static FacebookManager mInstance;

    private FacebookManager() {
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each making
     * an instance.
     */
    public static FacebookManager getInstance() {
        if (mInstance == null)
            synchronized (FacebookManager.class) {
                if (mInstance == null)
                    mInstance = new FacebookManager();
            }

        return mInstance;
    }

    @Override
    public void share(Activity activity, String text, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);

        if (bitmap != null) {
            Uri imageUri = saveImage(activity, bitmap, "facebook");
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Lets the receiving app read the image Uri, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setPackage(FACEBOOK_PACKAGE);
        // When no activity in that package takes the intent, the package is cleared and the intent
        // is wrapped in a chooser, so any app that handles this send can be picked.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
        }
        activity.startActivity(intent);
    }
}
