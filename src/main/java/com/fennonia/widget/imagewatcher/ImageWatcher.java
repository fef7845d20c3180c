/*
 * Shows a list of URIs in a ViewPager and builds each page lazily, with a PhotoView and an
 * optional loading view. Loading is handed to a caller-supplied Loader through a callback. show()
 * resets the data, index view and adapter, then makes the watcher visible; handleBackPressed() or
 * a tap on a photo hides it. State changes reach OnStateChangedListener with the STATE_ constants,
 * and IndexProvider hears about the page on show and on every page selection. pages maps each
 * position to its live PhotoView, so the drawable on screen can be read.
 */
package com.fennonia.widget.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager of zoomable photos on black. A tap or back closes it.
 */
public class ImageWatcher extends FrameLayout {

    public static final int STATE_ENTER_DISPLAYING = 1;
    public static final int STATE_EXIT_HIDING = 2;
    public static final int STATE_CLICK = 3;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);

        void onLoadStarted(Drawable placeholder);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    private final ViewPager pager;
    private final List<Uri> uris = new ArrayList<>();
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages the pager
     * currently keeps.
     */
    private final SparseArray<PhotoView> pages = new SparseArray<>();
    private Loader loader;
    private int errorImageRes;
    private IndexProvider indexProvider;
    private View indexView;
    private LoadingUIProvider loadingUIProvider;
    private OnStateChangedListener onStateChangedListener;
    private OnPictureLongPressListener onPictureLongPressListener;
    private ImageView clicked;
    private View otherView;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        // Being clickable keeps touches on the black background from reaching views behind the
        // watcher.
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null) indexProvider.onPageChanged(ImageWatcher.this, position, uris);
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setIndexProvider(IndexProvider indexProvider) {
        this.indexProvider = indexProvider;
    }

    public void setLoadingUIProvider(LoadingUIProvider loadingUIProvider) {
        this.loadingUIProvider = loadingUIProvider;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.onPictureLongPressListener = listener;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    void setOtherView(View otherView) {
        this.otherView = otherView;
    }

    public Uri getDisplayingUri() {
        int position = pager.getCurrentItem();
        // An empty list gives null instead of throwing.
        return position < uris.size() ? uris.get(position) : null;
    }

    public Drawable getDisplayingDrawable() {
        // Null when the current page has not been built yet or has already been destroyed.
        PhotoView view = pages.get(pager.getCurrentItem());
        return view == null ? null : view.getDrawable();
    }

    public void show(ImageView clicked, List<Uri> list, int position) {
        this.clicked = clicked;
        uris.clear();
        // list must not be null, since addAll would throw on it.
        uris.addAll(list);
        // Pages are cleared before the new adapter is set, so no PhotoView from the previous list
        // is returned.
        pages.clear();
        if (indexView != null) removeView(indexView);
        indexView = indexProvider == null ? null : indexProvider.initialView(getContext());
        if (indexView != null) addView(indexView);
        // The adapter is set before setCurrentItem so that the position applies to the new data;
        // passing false switches pages without animation.
        pager.setAdapter(new PhotoAdapter());
        pager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        if (otherView != null) otherView.setVisibility(VISIBLE);
        // Informs the index view directly, which covers the case where the pager reports no page
        // selection, such as staying on position 0.
        if (indexProvider != null && !uris.isEmpty()) indexProvider.onPageChanged(this, position, uris);
        // There is no animation, so the update and changed callbacks arrive back to back with
        // value 1f.
        notifyState(STATE_ENTER_DISPLAYING, 1f);
    }

    /** Closes the viewer; false when it was not showing. */
    public boolean handleBackPressed() {
        // Also returns false when the watcher is detached, so back handling can fall through to
        // the caller.
        if (getVisibility() != VISIBLE || getParent() == null) return false;
        setVisibility(GONE);
        if (otherView != null) otherView.setVisibility(GONE);
        notifyState(STATE_EXIT_HIDING, 0f);
        return true;
    }

    /**
     * Both callbacks get the same position, URI and tag; only the update callback also receives
     * the clicked view from show and the value.
     */
    private void notifyState(int tag, float value) {
        if (onStateChangedListener == null) return;
        int position = pager.getCurrentItem();
        Uri uri = getDisplayingUri();
        onStateChangedListener.onStateChangeUpdate(this, clicked, position, uri, value, tag);
        onStateChangedListener.onStateChanged(this, position, uri, tag);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            PhotoView photoView = new PhotoView(container.getContext());
            page.addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View loadingView = loadingUIProvider == null ? null : loadingUIProvider.initialView(container.getContext());
            if (loadingView != null) page.addView(loadingView);
            Uri uri = uris.get(position);
            // A tap first reports STATE_CLICK for this page, then closes the watcher, which in
            // turn reports STATE_EXIT_HIDING.
            photoView.setOnViewTapListener((view, x, y) -> {
                if (onStateChangedListener != null) onStateChangedListener.onStateChanged(ImageWatcher.this, position, uri, STATE_CLICK);
                handleBackPressed();
            });
            photoView.setOnLongClickListener(v -> {
                if (onPictureLongPressListener != null) onPictureLongPressListener.onPictureLongPress(photoView, uri, position);
                // Returning true consumes the long press even when no listener is set.
                return true;
            });
            // Registered so that getDisplayingDrawable can find this page's view.
            pages.put(position, photoView);
            if (loader != null) {
                loader.load(getContext(), uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        stopLoading(loadingView);
                        photoView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        stopLoading(loadingView);
                        // Error fallback order: the loader's own error drawable first, then
                        // errorImageRes when it is non-zero, and otherwise the view is left as it
                        // is.
                        if (errorDrawable != null) {
                            photoView.setImageDrawable(errorDrawable);
                        } else if (errorImageRes != 0) {
                            photoView.setImageResource(errorImageRes);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (loadingView != null) loadingUIProvider.start(loadingView);
                    }
                });
            }
            container.addView(page);
            return page;
        }

        private void stopLoading(View loadingView) {
            if (loadingView != null) loadingUIProvider.stop(loadingView);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Dropping the entry keeps getDisplayingDrawable from returning a page the pager has
            // discarded.
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}
