package com.melvezo.myhoist.app.social;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.IOException;
import java.io.OutputStream;

public class TwitterManager extends BaseSocialManager {
    private static TwitterManager mInstance;

    private TwitterAuthClient mTwitterAuthClient;

    private TwitterManager() {
        init();
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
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

        if (bitmap != null) {
            ContentResolver resolver = activity.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "twitter");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            // The composer takes the image as a content Uri, so the bitmap is first stored as a
            // new MediaStore image. On Q and later it goes under Pictures. Every share adds
            // another entry.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try {
                OutputStream fout = resolver.openOutputStream(imageUri);
                // PNG is lossless, so the quality value 80 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fout);
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            builder.image(imageUri);
        }

        builder.show();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, AppCompatActivity activity) {
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        // Always reports the result as consumed, whatever the request code.
        return true;
    }
}
