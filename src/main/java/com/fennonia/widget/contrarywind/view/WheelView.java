/*
 * Holds a list of strings, the current index and a pixel offset built up while dragging. onDraw
 * places rows around the vertical centre from the index and offset together. Touch moves add to
 * the offset and shift currentIndex each time the offset passes half a row. On release the offset
 * snaps to zero and the listener receives the index. Every setter clamps currentIndex into the
 * list, and an empty list gives 0.
 */
package com.fennonia.widget.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: drag to scroll, it settles on the nearest item, which is drawn
 * larger and darker between two lines.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Also sets the default height: five rows when the height spec is not EXACTLY.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * The row pitch in pixels, 40 dp, used for measuring, drawing and the drag thresholds alike.
     */
    private final float itemHeight;
    private String label = "";
    private int currentIndex;
    /**
     * After each move the offset stays within half a row of zero, except at the first or last
     * item, where the index cannot shift and the offset keeps growing.
     */
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outPaint.setTextSize(15 * density);
        outPaint.setColor(0xFFA8A8A8);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(17 * density);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = 40 * density;
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            // String.valueOf turns a null element into "null" instead of failing.
            for (Object o : list) items.add(String.valueOf(o));
        }
        // Keeps the old selection when it still fits: index 7 with a new list of 5 becomes 4, and
        // an empty list gives max(0, min(7, -1)) = 0.
        currentIndex = Math.max(0, Math.min(currentIndex, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentIndex = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY height spec overrides this; any other mode, AT_MOST included, gets five
        // rows.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // range is 5 / 2 + 1 = 3, so up to seven rows are drawn: the five visible rows plus one on
        // each side, which is already in place as it slides in during a drag.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentIndex - range; i <= currentIndex + range; i++) {
            if (i < 0 || i >= items.size()) continue;
            // y is the row's vertical centre. With height 200, itemHeight 40 and offset 10, the
            // row after the current one sits at 100 + 40 + 10 = 150.
            float y = centerY + (i - currentIndex) * itemHeight + offset;
            // The highlight follows the drawn position, so when the offset at either end passes
            // half a row, no row is highlighted.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outPaint;
            // ascent is negative, so subtracting the average of descent and ascent centres the
            // glyphs on y. For example, ascent -16 and descent 4 give a baseline of y + 6.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(center ? items.get(i) + label : items.get(i), x, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // The loops handle a fast move that crosses several rows in one event. With
                // itemHeight 40, an offset of 95 becomes 55 and then 15, and the index drops by
                // two.
                while (offset > itemHeight / 2 && currentIndex > 0) {
                    offset -= itemHeight;
                    currentIndex--;
                }
                while (offset < -itemHeight / 2 && currentIndex < items.size() - 1) {
                    offset += itemHeight;
                    currentIndex++;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel jumps to the row it settled on without animating. The listener is
                // called on every release or cancel, including a tap with no movement.
                offset = 0;
                invalidate();
                if (listener != null) listener.onItemSelected(currentIndex);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
