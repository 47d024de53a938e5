package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Scales the image to the view width, keeping its aspect ratio, anchored at the top-left. Anything
 * taller than the view is cut off at the bottom.
 */
public class ImageViewTopCrop extends AppCompatImageView {

    public ImageViewTopCrop(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageViewTopCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTopCrop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Without an image there is nothing to scale; setting one lays the view out again.
        if (getDrawable() == null) return super.setFrame(l, t, r, b);
        Matrix matrix = getImageMatrix();
        // Scale is the new frame's width over drawable width: 1080 / 540 gives 2.0.
        float scaleFactor = (r - l) / (float) getDrawable().getIntrinsicWidth();
        matrix.setScale(scaleFactor, scaleFactor, 0, 0);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
