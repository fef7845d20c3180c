/*
 * Serves thumbnails for Matisse's picker grid by loading them with Glide.
 */
package com.fennonia.commot.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 选图列表用 Glide 4 加载缩略图
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Loads as a bitmap, so animated images show a still frame, decodes at resize by resize,
        // and center-crops to fill the square cell, showing the placeholder until the image
        // arrives.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

}
