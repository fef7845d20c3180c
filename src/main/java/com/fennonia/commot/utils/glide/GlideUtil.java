/*
 * Loads image URLs into ImageViews with Glide, optionally resized, center-cropped, circled,
 * rounded or blurred. Each public entry first passes the context through isValid and then builds
 * one Glide request. Overloads without a size or radius forward to fuller ones with defaults. Size
 * and radius arguments go through px, so callers may pass either a dimen resource id or a raw
 * pixel count.
 */
package com.fennonia.commot.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.fennonia.commot.utils.UIUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 加载。尺寸、圆角参数可以是 dimen 资源 id，也可以是像素值
 */
public class GlideUtil {

    private static final int DEFAULT_RADIUS_DP = 5;

    public static void load(Context context, String url, ImageView imageView) {
        if (!isValid(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, int width, int height, ImageView imageView) {
        load(context, url, width, height, imageView, false);
    }

    /**
     * isGif 为 true 时按 GIF 动图加载
     */
    public static void load(Context context, String url, int width, int height, ImageView imageView, boolean isGif) {
        if (!isValid(context)) return;
        // override fixes the decode size in pixels, and centerCrop fills that box without
        // distortion by trimming overflow from the longer side.
        RequestOptions options = new RequestOptions().override(px(context, width), px(context, height)).centerCrop();
        if (isGif) {
            Glide.with(context).asGif().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void loadCircle(Context context, String url, int size, ImageView imageView) {
        if (!isValid(context)) return;
        int px = px(context, size);
        // The same px is used for both sides, so CircleCrop gets a square target.
        Glide.with(context).load(url).apply(new RequestOptions().override(px, px).transform(new CircleCrop())).into(imageView);
    }

    public static void loadRound(Context context, String url, int size, ImageView imageView) {
        loadRound(context, url, size, imageView, UIUtil.dip2px(DEFAULT_RADIUS_DP));
    }

    public static void loadRound(Context context, String url, int size, ImageView imageView, int radius) {
        loadRound(context, url, size, size, imageView, radius);
    }

    public static void loadRound(Context context, String url, int width, int height, ImageView imageView) {
        loadRound(context, url, width, height, imageView, UIUtil.dip2px(DEFAULT_RADIUS_DP));
    }

    private static void loadRound(Context context, String url, int width, int height, ImageView imageView, int radius) {
        if (!isValid(context)) return;
        // The radius also goes through px, so a dimen id works for it too. RoundTransform
        // center-crops before rounding, so no separate centerCrop is needed.
        Glide.with(context).load(url).apply(new RequestOptions().override(px(context, width), px(context, height))
                .transform(new RoundTransform(context, px(context, radius)))).into(imageView);
    }

    /**
     * 按 ImageView 尺寸加载，默认圆角
     */
    public static void loadRound2(Context context, String url, ImageView imageView) {
        if (!isValid(context)) return;
        // Without override, Glide takes the target size from the ImageView's laid-out dimensions,
        // and RoundTransform receives these as outWidth and outHeight.
        Glide.with(context).load(url).apply(new RequestOptions()
                .transform(new RoundTransform(context, UIUtil.dip2px(DEFAULT_RADIUS_DP)))).into(imageView);
    }

    public static void loadBlur(Context context, String url, int size, ImageView imageView, int radius) {
        loadBlur(context, url, size, size, imageView, radius);
    }

    /**
     * 模糊加圆角
     */
    public static void loadBlur(Context context, String url, int width, int height, ImageView imageView, int radius) {
        if (!isValid(context)) return;
        // Order matters here. CenterCrop fits the target box first, the blur keeps that size, and
        // rounding comes last so the blur does not smear the corner cut.
        Glide.with(context).load(url).apply(new RequestOptions().override(px(context, width), px(context, height))
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransform(),
                        new RoundTransform(context, px(context, radius))))).into(imageView);
    }

    /**
     * dimen 资源 id（包 id 非 0）换算为像素，其余按像素返回
     */
    private static int px(Context context, int value) {
        // Resource ids carry a nonzero package byte in their top eight bits, while pixel counts
        // stay below 2^24. For example, 0x7f070055 >>> 24 is 0x7f and is looked up as a dimen, but
        // 200 >>> 24 is 0, so 200 is returned as pixels.
        if ((value >>> 24) != 0) {
            return context.getResources().getDimensionPixelSize(value);
        }
        return value;
    }

    /**
     * Glide.with throws for a destroyed Activity. This check also skips finishing Activities and
     * null, so every loader silently returns. Any other Context type is accepted.
     */
    private static boolean isValid(Context context) {
        if (context == null) return false;
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 缩小再放大得到模糊效果
     */
    private static class BlurTransform extends BitmapTransformation {

        private static final String ID = "com.fennonia.commot.utils.glide.GlideUtil.BlurTransform";
        private static final int SAMPLING = 16;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth(), h = toTransform.getHeight();
            // Math.max(1, …) keeps a tiny source from producing a zero dimension, which
            // createScaledBitmap rejects. For an 800x600 source the intermediate is 50x37, and
            // filtered upscaling smears each sample across about 16 pixels.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, w / SAMPLING), Math.max(1, h / SAMPLING), true);
            Bitmap blurred = Bitmap.createScaledBitmap(small, w, h, true);
            // createScaledBitmap can return its own input when the sizes already match, as with a
            // 1x1 source. The intermediate is therefore recycled only when it is not the returned
            // bitmap.
            if (small != blurred) small.recycle();
            return blurred;
        }

        @Override
        public boolean equals(Object o) {
            // The blur has no parameters, so all instances are equal. hashCode and the disk cache
            // key depend only on ID, which lets Glide reuse cached blurred results.
            return o instanceof BlurTransform;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }

}
