/*
 * Banner loader that gives each page an ImageView padded on its left and right, then loads the
 * page's photo with Glide at the fixed width and height, center-cropped and with rounded corners.
 * A SecretBannerBean supplies its photo url, and any other item is loaded from its String.valueOf
 * text.
 */
package com.fennonia.widget.sys.viewpager.banner.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fennonia.commot.bean.SecretBannerBean;
import com.fennonia.widget.sys.viewpager.banner.BannerView;

/**
 * Shows a SecretBannerBean's photo at width x height with rounded corners, inset by padding
 * on the left and right.
 */
public class SecretBannerLoader implements BannerView.ImageLoader {

    private final int width;
    private final int height;
    private final int padding;

    public SecretBannerLoader(int width, int height, int padding) {
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setPadding(padding, 0, padding, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // String.valueOf turns a null path into the text null rather than failing.
        String url = path instanceof SecretBannerBean ? ((SecretBannerBean) path).getPhotoUrl() : String.valueOf(path);
        // Five dp in pixels, so at density 2.0 the radius is 10 px; the int cast drops any
        // fraction.
        int radius = (int) (5 * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap of the overridden size.
        Glide.with(context).load(url).override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
