/*
 * Image view that shows a given bitmap, a flat grey placeholder, or an image Glide loads from a
 * uri, optionally cropped to a circle. setResource does nothing when the view's context is an
 * Activity that is already destroyed, so no load is started for a screen that is gone. Each Glide
 * load into this view replaces the previous request for it.
 */
package com.fennonia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image of a chat bubble, loaded asynchronously from a uri.
 */
public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** Loads uri; with isCircle the image is cropped to a circle. */
    public void setResource(Uri uri, boolean isCircle) {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (isCircle) {
            // The grey placeholder is the same colour setDefaultDrawable uses, so the loading and
            // empty states look identical.
            Glide.with(this).load(uri).placeholder(new ColorDrawable(0xFFE5E5E5)).circleCrop().into(this);
        } else {
            Glide.with(this).load(uri).placeholder(new ColorDrawable(0xFFE5E5E5)).into(this);
        }
    }

    public void setDefaultDrawable() {
        setImageDrawable(new ColorDrawable(0xFFE5E5E5));
    }
}
