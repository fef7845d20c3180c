/*
 * Turns a banner item into an image url and loads it into a center-cropped ImageView with Glide.
 * Items whose text begins with the blur marker lose the marker; while cancelBlur is false and the
 * rest starts with http, a blur operation is appended to the url. setCancelBlur changes this for
 * later displayImage calls only.
 */
package com.fennonia.widget.sys.viewpager.banner.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennonia.widget.sys.viewpager.banner.BannerView;

/**
 * Loads banner urls with Glide. Urls prefixed "BannerBlur" are private photos: the prefix is
 * stripped and the image is requested blurred unless blur is cancelled (own profile).
 */
public class GlideImageLoader implements BannerView.ImageLoader {

    private static final String BLUR = "BannerBlur";
    private boolean cancelBlur;

    public GlideImageLoader(boolean isMySelf) {
        this.cancelBlur = isMySelf;
    }

    public void setCancelBlur(boolean cancelBlur) {
        this.cancelBlur = cancelBlur;
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Returns without loading when the context is an activity that is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        String url = path == null ? "" : path.toString();
        if (url.startsWith(BLUR)) {
            url = url.substring(BLUR.length());
            if (!cancelBlur && url.startsWith("http")) {
                url += url.contains("?") ? "|imageMogr2/blur/50x60" : "?imageMogr2/blur/50x60";
            }
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
