/*
 * Loads the images ImageWatcher shows through Glide and passes start, success and failure to the
 * watcher's LoadCallback. A URI whose text starts with "BannerBlur" has that marker removed and is
 * loaded through the blur path unless isCancelBlur is true, in which case it takes the plain path
 * like any other URI. Both paths do nothing for a finishing Activity, add a query segment to http
 * URLs, and use one placeholder and error drawable with centre cropping.
 */
package com.fennonia.widget.imagewatcher.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.widget.imagewatcher.ImageWatcher;

public class GlideSimpleLoader implements ImageWatcher.Loader {

    /**
     * When true, marked URIs skip the blur segment; the no-argument constructor leaves it false.
     */
    private boolean isCancelBlur = true;

    public GlideSimpleLoader()
    {
        super();
        isCancelBlur = false;
    }

    public GlideSimpleLoader(boolean isCancelBlur)
    {
        super();
        this.isCancelBlur = isCancelBlur;
    }

    public void setCancelBlur(boolean isCancelBlur)
    {
        this.isCancelBlur = isCancelBlur;
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        String url = uri.toString();
        if(url.startsWith("BannerBlur")){
            url = url.replace("BannerBlur","");
            if(isCancelBlur)
            {
                load(context, url, lc);
            }else{
                loadBlur(context, url, lc);
            }
        }else {
            load(context, url, lc);
        }
    }

    private void load(Context context, String url, final ImageWatcher.LoadCallback lc)
    {
        // For a finishing Activity no request starts and the callback is never called, so the
        // watcher gets no placeholder or result.
        if (context instanceof Activity && ((Activity)context).isFinishing())
        {
            return;
        }
        int screenWidth = StatusBarUtils.getScreenWidth(context);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.a_moren_fang).placeholder(R.drawable.a_moren_fang).centerCrop();
        if(url.startsWith("http")){
            String watermark = "?imageView2/2/w/"+screenWidth;
            if(url.contains("?"))
                url = url.replace("?", watermark+"|");
            else
                url += watermark;
        }
        Logger.d(url);
        // The Drawable goes to the callback rather than into a view, so ImageWatcher decides where
        // it is shown.
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }
        });
    }

    /**加载模糊图片*/
    private void loadBlur(Context context, String url, final ImageWatcher.LoadCallback lc)
    {
        if (context instanceof Activity && ((Activity)context).isFinishing())
        {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.a_moren_fang).placeholder(R.drawable.a_moren_fang).centerCrop();
        // Same rewriting as the plain path, with a fixed blur segment in place of the width
        // segment.
        if(url.startsWith("http")){
            if(url.contains("?"))
                url = url.replace("?", "?imageMogr2/blur/50x60"+"|");
            else
                url += "?imageMogr2/blur/50x60";
        }
        Logger.d(url);
        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }
        });
    }

}
