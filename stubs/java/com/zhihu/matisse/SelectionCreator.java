/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: collects the picker's options;
   forResult opens the picker with them (the picker reads them live, so listeners may change them). */
package com.zhihu.matisse;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    static SelectionCreator current;

    private final Matisse matisse;
    final Set<MimeType> mimeTypes;
    final List<Filter> filters = new ArrayList<>();
    int themeId;
    boolean countable, capture, shoot, showSingleMediaType, originalEnable, originalCheck;
    CaptureStrategy captureStrategy;
    int maxOriginalSize = Integer.MAX_VALUE;
    int maxSelectable = 1;
    int spanCount = 3;
    int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;
    OnSelectedListener onSelectedListener;
    OnCheckedListener onCheckedListener;
    List<Item> selItems;
    int type;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter != null) filters.add(filter);
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public SelectionCreator shoot(boolean shoot) {
        this.shoot = shoot;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator originalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    public SelectionCreator originalCheck(boolean originalCheck) {
        this.originalCheck = originalCheck;
        return this;
    }

    public SelectionCreator maxOriginalSize(int maxOriginalSizeMb) {
        this.maxOriginalSize = maxOriginalSizeMb;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Any value is stored as given, including zero or a negative one, which the public Matisse
        // refuses with an IllegalArgumentException.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        // A count below one is raised to one here, where the public Matisse throws
        // IllegalArgumentException instead.
        this.spanCount = Math.max(1, spanCount);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        // The scale is stored without a range check, while the public Matisse throws unless it
        // lies in (0, 1].
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
        return this;
    }

    public SelectionCreator setSelItems(List<Item> selItems) {
        this.selItems = selItems;
        return this;
    }

    public SelectionCreator setType(int type) {
        this.type = type;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        matisse.start(requestCode);
    }
}
