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

import java.io.IOException;
import java.io.OutputStream;

public abstract class BaseSocialManager {
    public abstract void share(Activity activity, String text, Bitmap bitmap);
    /**
     * Returns true when the manager consumed the result; by default nothing is handled.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, AppCompatActivity activity){ return false; }

    /**
     * Stores the bitmap as a new MediaStore image and returns its content Uri.
     */
    protected Uri saveImage(Activity activity, Bitmap bitmap, String name) {
        ContentResolver resolver = activity.getContentResolver();

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        // Sharing takes the image as a content Uri, so the bitmap is first stored as a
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

        return imageUri;
    }
}
