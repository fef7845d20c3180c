/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer no registry serves: plays the SVGADrawable it shows once, for the
   movie's frames / fps seconds, reporting each frame and the end to the callback (nothing is drawn). */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Plays the shown SVGADrawable once using a linear ValueAnimator over frames 0 to frames - 1. The
 * run lasts frames * 1000 / fps ms, so 40 frames at 20 fps take 2000 ms. Each step reports onStep
 * with the frame and (frame + 1) / frames, then onFinished follows. With no movie, or with zero
 * frames or fps, onFinished comes at once. A restarted or detached run loses its listeners before
 * it is cancelled, so it reports nothing more.
 */
public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        stop();
        SVGAVideoEntity video = getDrawable() instanceof SVGADrawable ? ((SVGADrawable) getDrawable()).videoItem : null;
        if (video == null || video.frames <= 0 || video.fps <= 0) {
            if (callback != null) callback.onFinished();
            return;
        }
        int frames = video.frames;
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / video.fps);
        animator.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (callback != null) callback.onFinished();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
