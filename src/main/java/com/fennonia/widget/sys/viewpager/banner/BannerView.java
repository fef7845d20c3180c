/*
 * Keeps its own copy of the image list, which the setters only fill; start applies it by
 * installing a new adapter, rebuilding the dots and scheduling auto play. The adapter builds one
 * view per page through the loader and reports clicks by position. The pager's page listener
 * recolours the dots and forwards every callback to the caller's listener. Auto play is a
 * self-reposting runnable on this view, cancelled before each reschedule and on detach, and
 * scheduled again on attach.
 */
package com.fennonia.widget.sys.viewpager.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.databinding.LayoutBannerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged image banner (layout_banner) with dot indicator, optional auto play and click callback.
 * Pages are created by the image loader; setImages and update take any list the loader knows.
 */
public class BannerView extends FrameLayout {

    public interface ImageLoader {
        ImageView createImageView(Context context);

        void displayImage(Context context, Object path, ImageView imageView);
    }

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long DELAY = 3000;

    private final LayoutBannerBinding binding;
    /**
     * Image sources are passed to the loader as they are. The adapter reads this list directly, so
     * changes reach the pager only through start.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlay = true;
    /**
     * Advances one page and wraps: with 3 images, page 2 moves to 0. It then posts itself again.
     * With one or no image it stops without reposting.
     */
    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                binding.bannerViewPager.setCurrentItem((binding.bannerViewPager.getCurrentItem() + 1) % count);
                postDelayed(this, DELAY);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so the banner's parts are its own children.
        binding = LayoutBannerBinding.inflate(LayoutInflater.from(context), this, true);
        // Turns on finger swiping for the pager from the layout.
        binding.bannerViewPager.setScrollable(true);
        binding.bannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step whether the page changed by finger or by timer, before
                // telling the caller.
                selectDot(position);
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Copies the list, so later changes to the caller's list have no effect, and null clears it.
     * Nothing shown changes until start.
     */
    public BannerView setImages(List<?> list) {
        images.clear();
        if (list != null) images.addAll(list);
        return this;
    }

    public BannerView isAutoPlay(boolean autoPlay) {
        // Read only by start and onAttachedToWindow, so a change takes effect at the next of
        // these.
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerView setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public BannerView setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    public BannerView setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public BannerView start() {
        // The default image covers the empty state, where the pager has no pages.
        binding.bannerDefaultImage.setVisibility(images.isEmpty() ? VISIBLE : GONE);
        // A new adapter each time resets the pager to its first page and drops the old pages.
        binding.bannerViewPager.setAdapter(new BannerAdapter());
        buildDots();
        // The caller is told about page 0 directly when the adapter is installed.
        if (!images.isEmpty() && onPageChangeListener != null) onPageChangeListener.onPageSelected(0);
        // Cancels any earlier schedule so repeated start calls never run two timers. With one
        // image the task runs once and stops.
        removeCallbacks(autoTask);
        if (autoPlay) postDelayed(autoTask, DELAY);
        return this;
    }

    public void update(List<?> list) {
        setImages(list);
        start();
    }

    private void buildDots() {
        LinearLayout indicator = binding.circleIndicator;
        indicator.removeAllViews();
        // A single image or none shows no dots.
        if (images.size() < 2) return;
        // Dots are 6 dp across: at density 3 that is an 18 px dot with 9 px margins on each side,
        // 36 px apart centre to centre.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        selectDot(0);
    }

    private void selectDot(int position) {
        LinearLayout indicator = binding.circleIndicator;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Opaque white marks the current page and half-transparent white the others. A
            // position outside the dots leaves them all dimmed.
            drawable.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so page turns are not posted while the view is off screen.
        removeCallbacks(autoTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoTask);
        // Resumes auto play when the view is attached again, under the same conditions the
        // runnable needs.
        if (autoPlay && images.size() > 1) postDelayed(autoTask, DELAY);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The loader may supply its own view. With no loader, or a null view, a center-cropped
            // ImageView is used.
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(container.getContext()) : null;
            if (imageView == null) {
                imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (imageLoader != null) imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            imageView.setOnClickListener(v -> {
                // The position is captured when the page is created, so clicks report the index
                // into the image list.
                if (onBannerListener != null) onBannerListener.OnBannerClick(position);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every existing page as gone on a data change, so all pages are created again.
            return POSITION_NONE;
        }
    }
}
