package com.melvezo.myhoist.app.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSocialManager {
    public abstract void share(Activity activity, String text, Bitmap bitmap);
    /**
     * Returns true when the manager consumed the result; by default nothing is handled.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, AppCompatActivity activity){ return false; }
}
