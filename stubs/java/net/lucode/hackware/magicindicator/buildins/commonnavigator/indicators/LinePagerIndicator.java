/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: draws a line under the current title
   that slides to the next one as the page scrolls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight, lineWidth, roundRadius, xOffset, yOffset;
    private Interpolator startInterpolator = new LinearInterpolator(), endInterpolator = new LinearInterpolator();
    private List<Integer> colors = Collections.emptyList();
    private List<View> titleViews = Collections.emptyList();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    private float[] edges(View title) {
        float left = title.getLeft(), right = title.getRight();
        if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            return new float[]{center - lineWidth / 2, center + lineWidth / 2};
        }
        // For MODE_WRAP_CONTENT this stub measures the title's first child, whereas MagicIndicator
        // asks a measurable title view for its content bounds.
        if (mode == MODE_WRAP_CONTENT && title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0) {
            View content = ((ViewGroup) title).getChildAt(0);
            left = title.getLeft() + content.getLeft();
            right = title.getLeft() + content.getRight();
        }
        return new float[]{left + xOffset, right - xOffset};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titleViews.size();
        if (n == 0) return;
        int cur = Math.max(0, Math.min(position, n - 1)), next = Math.min(cur + 1, n - 1);
        float[] a = edges(titleViews.get(cur)), b = edges(titleViews.get(next));
        float left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(positionOffset);
        float right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(positionOffset);
        int c = colors.size();
        paint.setColor(c == 0 ? Color.WHITE : ArgbEvaluatorHolder.eval(positionOffset, colors.get(cur % c), colors.get(next % c)));
        float bottom = getHeight() - yOffset;
        rect.set(left, bottom - lineHeight, right, bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
