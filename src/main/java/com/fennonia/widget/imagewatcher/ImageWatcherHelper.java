/*
 * Wraps one ImageWatcher built for the given activity in a fluent setup API. On show, it attaches
 * the watcher, plus an optional decoration view, full size over the activity's content frame. Each
 * setter forwards to the watcher or stores a value and returns this, so calls chain after with().
 * The decoration and status-bar settings are read at show time, so they must be set before show is
 * called.
 */
package com.fennonia.widget.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Puts an ImageWatcher (and an optional decoration view above it) over an activity's content.
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher imageWatcher;
    private View otherView;
    /**
     * Status bar height in pixels, used as the decoration's top padding; zero or less leaves that
     * padding untouched.
     */
    private int translucentStatus;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.setLoader(loader);
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.translucentStatus = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        imageWatcher.setErrorImageRes(errorImageRes);
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        imageWatcher.setOnPictureLongPressListener(listener);
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        imageWatcher.setOnStateChangedListener(listener);
        return this;
    }

    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        imageWatcher.setOtherView(otherView);
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        imageWatcher.addOnPageChangeListener(listener);
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider indexProvider) {
        imageWatcher.setIndexProvider(indexProvider);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider loadingUIProvider) {
        imageWatcher.setLoadingUIProvider(loadingUIProvider);
        return this;
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    public void show(List<Uri> urlList, int initPos) {
        show(null, urlList, initPos);
    }

    public void show(int initPos, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // The thumbnail is looked up at the unclamped initPos, so a missing key or a null map
        // passes no source view to the watcher.
        show(imageGroupList == null ? null : imageGroupList.get(initPos), urlList, initPos);
    }

    private void show(ImageView clicked, List<Uri> urlList, int initPos) {
        // A null or empty list returns before anything is attached, so the content frame stays as
        // it was.
        if (urlList == null || urlList.isEmpty()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        attach(content, imageWatcher);
        // The decoration is attached after the watcher, so it is the later child and is drawn
        // above it.
        if (otherView != null) {
            if (translucentStatus > 0) otherView.setPadding(0, translucentStatus, 0, 0);
            attach(content, otherView);
        }
        // Clamps the start index into the list: with 3 URLs, 5 becomes 2 and -1 becomes 0.
        imageWatcher.show(clicked, urlList, Math.max(0, Math.min(initPos, urlList.size() - 1)));
    }

    private static void attach(ViewGroup content, View view) {
        // After an earlier show the view already has a parent, and adding it again without
        // removing it would throw. Re-adding also moves it to the top of the content frame.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Closes the viewer if it is showing; returns whether it did. */
    public boolean handleBackPressed() {
        return imageWatcher.handleBackPressed();
    }
}
