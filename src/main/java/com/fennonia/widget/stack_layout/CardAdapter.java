package com.fennonia.widget.stack_layout;

import android.graphics.Rect;
import android.view.View;

/**
 * Supplies the cards of a CardSlidePanel: one layout, bound per position.
 */
public abstract class CardAdapter {

    interface DataObserver {
        void onDataChanged();
    }

    private DataObserver observer;

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract void bindView(View view, int position);

    /** Area of a card (in panel coordinates) where a drag may start; null means the whole card. */
    public Rect obtainDraggableArea(View view) {
        return null;
    }

    void setObserver(DataObserver observer) {
        this.observer = observer;
    }

    public void notifyDataSetChanged() {
        if (observer != null) observer.onDataChanged();
    }
}
