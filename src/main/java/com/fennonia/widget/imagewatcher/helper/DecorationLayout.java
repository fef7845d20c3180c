/*
 * Decoration layer for the photo viewer whose download button writes the displayed bitmap to the
 * device's image store and reports the result in a toast. It reaches the displayed picture only
 * through the ImageWatcherHelper passed to attachImageWatcher, so saving cannot succeed before
 * that call.
 */
package com.fennonia.widget.imagewatcher.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.LayoutWatcherDecorationBinding;
import com.fennonia.widget.imagewatcher.ImageWatcherHelper;

/**
 * Layer shown above the photo viewer (layout_watcher_decoration) with a button that saves the
 * displayed photo to the gallery.
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ImageWatcherHelper helper;

    public DecorationLayout(Context context) {
        super(context);
        LayoutWatcherDecorationBinding binding = LayoutWatcherDecorationBinding.inflate(LayoutInflater.from(context), this, true);
        binding.vDisplayOrigin.setVisibility(GONE);
        binding.vDownload.setOnClickListener(v -> save());
    }

    public void attachImageWatcher(ImageWatcherHelper helper) {
        this.helper = helper;
    }

    private void save() {
        // Each of these cases ends here with a toast: no helper yet, no picture on screen, or a
        // drawable that is not bitmap-backed, such as one still loading.
        Drawable drawable = helper == null ? null : helper.getImageWatcher().getDisplayingDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            ToastUtils.show("图片未加载完成");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // insertImage returns the new entry's URI string, or null when the insert fails, and that
        // chooses the toast below. The title is IMG_ plus the current millisecond clock.
        String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        ToastUtils.show(url != null ? "已保存到相册" : "保存失败");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
