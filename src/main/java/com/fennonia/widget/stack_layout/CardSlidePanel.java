/*
 * Keeps three reusable card views for an adapter, with list index 0 as the card drawn on top and
 * each deeper card smaller and lower. A touch starts in startGesture, becomes a drag once it
 * passes the touch slop, and ends in a spring-back or in flyOut. When a card has flown out,
 * onVanished moves its view to the bottom, advances showIndex, rebinds all cards from the new
 * index and fires the vanish and show callbacks. The adapter's notifyDataSetChanged rebinds
 * through onDataChanged.
 */
package com.fennonia.widget.stack_layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of swipe cards. The top card follows the finger; dragged past a third of the width it
 * flies out to that side (right = like, type 1; left = dislike, type 0), otherwise it springs
 * back. The next card then comes on top and the panel reports vanish and show.
 */
public class CardSlidePanel extends FrameLayout implements CardAdapter.DataObserver {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    /**
     * Only this many items are on screen at once; later items reuse the views of cards that have
     * flown out.
     */
    private static final int VIEW_COUNT = 3;

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onMove(Boolean isLike, float distance);
    }

    private final List<View> cards = new ArrayList<>();
    private final int touchSlop;
    private CardAdapter adapter;
    private CardSwitchListener listener;
    private int showIndex;
    /**
     * The index last passed to onShow, so the same card is not reported twice; -1 means none yet.
     */
    private int shownReported = -1;
    private boolean resetData;
    private boolean animating;
    private boolean dragging;
    private boolean canDrag;
    private float downX, downY;

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        adapter.setObserver(this);
        removeAllViews();
        cards.clear();
        showIndex = 0;
        shownReported = -1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < VIEW_COUNT; i++) {
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            cards.add(card);
            // Inserting each new card at child index 0 puts it beneath the earlier ones, so
            // cards.get(0) is drawn on top.
            addView(card, 0);
        }
        onDataChanged();
    }

    /** With true the next data change also rebinds the cards already showing. */
    public void setResetData(boolean resetData) {
        this.resetData = resetData;
    }

    /** True while no card is being dragged or animated, so a tap on a card may act. */
    public boolean isMove() {
        return !dragging && !animating;
    }

    @Override
    public void onDataChanged() {
        if (adapter == null) return;
        resetData = false;
        bindCards();
        reportShow();
    }

    private void bindCards() {
        for (int i = 0; i < cards.size(); i++) {
            View card = cards.get(i);
            // Card i shows item showIndex + i; a view whose position is at or past the count ends
            // up invisible.
            int position = showIndex + i;
            card.setVisibility(VISIBLE);
            adapter.bindView(card, position);
            if (position >= adapter.getCount()) card.setVisibility(INVISIBLE);
            layoutDepth(card, i);
        }
    }

    private void layoutDepth(View card, int depth) {
        // Depths 0, 1 and 2 give scales of 1, 0.95 and 0.9 and downward offsets of 0, 12 and 24
        // dp. The translation and rotation reset also undoes any drag left on a rebound card.
        float scale = 1f - 0.05f * depth;
        card.setTranslationX(0);
        card.setRotation(0);
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationY(depth * 12 * getResources().getDisplayMetrics().density);
    }

    private void reportShow() {
        if (listener != null && showIndex < adapter.getCount() && shownReported != showIndex) {
            shownReported = showIndex;
            listener.onShow(showIndex);
        }
    }

    /** Swipes the top card out as if dragged: 1 to the right (like), else to the left. */
    public void vanishOnBtnClick(int type) {
        if (adapter == null || animating || showIndex >= adapter.getCount()) return;
        flyOut(type == VANISH_TYPE_RIGHT ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Children keep receiving the touch until the finger moves past the touch slop on
                // a draggable card. The panel then takes over and stops its parent from
                // intercepting.
                if (canDrag && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // Returns true only when a drag may start, so other touches fall through.
                return canDrag;
            case MotionEvent.ACTION_MOVE:
                if (!canDrag) return false;
                dragging = true;
                View top = cards.get(0);
                float dx = ev.getX() - downX;
                top.setTranslationX(dx);
                top.setTranslationY(ev.getY() - downY);
                // The tilt grows with the horizontal offset: dragging across half of a 1080 px
                // panel turns the card 7.5 degrees.
                top.setRotation(dx / getWidth() * 15);
                if (listener != null) {
                    // Progress toward the fly-out threshold, capped at 1: 180 px on a 1080 px
                    // panel gives 0.5. A null direction means no horizontal offset.
                    float distance = Math.min(1f, Math.abs(dx) / (getWidth() / 3f));
                    listener.onMove(dx == 0 ? null : dx > 0, distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canDrag) return false;
                canDrag = false;
                float moved = cards.get(0).getTranslationX();
                // Past a third of the width (360 px on a 1080 px panel), the card leaves toward
                // the side it was dragged to. Otherwise it animates back, and the flags clear once
                // it settles.
                if (Math.abs(moved) > getWidth() / 3f) {
                    flyOut(moved > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT);
                } else {
                    animating = true;
                    cards.get(0).animate().translationX(0).translationY(0).rotation(0).setDuration(200)
                            .withEndAction(() -> {
                                animating = false;
                                dragging = false;
                            }).start();
                    if (listener != null) listener.onMove(null, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        canDrag = false;
        if (adapter == null || animating || showIndex >= adapter.getCount()) return;
        View top = cards.get(0);
        Rect area = adapter.obtainDraggableArea(top);
        // The fallback uses the card's layout bounds, which ignore its scale and translation.
        if (area == null) area = new Rect(top.getLeft(), top.getTop(), top.getRight(), top.getBottom());
        canDrag = area.contains((int) downX, (int) downY);
    }

    private void flyOut(int type) {
        animating = true;
        View top = cards.get(0);
        // The target is one and a half panel widths, far enough to carry the card clear of the
        // panel on either side.
        float target = (type == VANISH_TYPE_RIGHT ? 1 : -1) * getWidth() * 1.5f;
        if (listener != null) listener.onMove(type == VANISH_TYPE_RIGHT, 1f);
        top.animate().translationX(target).rotation(type == VANISH_TYPE_RIGHT ? 20 : -20).setDuration(250)
                .withEndAction(() -> onVanished(type)).start();
    }

    private void onVanished(int type) {
        int vanished = showIndex;
        // Moving the flown card to the end of the list and the bottom of the child order keeps
        // index 0 as the top card. bindCards then rebinds and resets every view.
        View top = cards.remove(0);
        cards.add(top);
        removeView(top);
        addView(top, 0);
        showIndex++;
        bindCards();
        animating = false;
        dragging = false;
        if (listener != null) {
            listener.onMove(null, 0);
            // vanished is the index before it was advanced, so listeners get the swiped item's
            // position, followed by onShow for the new top card.
            listener.onCardVanish(vanished, type);
        }
        reportShow();
    }
}
