/*
 * Plays one video full screen after growing a placeholder view out of the on-screen rectangle of
 * the view that opened it, and shrinks it back into that rectangle before closing. startThis packs
 * the source view's screen position and size into the intent, obtainData reads them back, loads
 * the cover image and starts the opening animation through setAnim. setAnim waits until the root
 * has a measured size, then startAnim interpolates translation, size and background alpha over 300
 * ms. When the opening animation ends, isInit is set and playback starts, and onResume, onPause
 * and destroy act only after that.
 */
package com.fennonia.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.fennonia.app.App;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.databinding.ActivityVideoPlayBinding;

public class VideoPlayActivity extends ToolbarBaseActivity1<ActivityVideoPlayBinding> {

    private int[] location;
    private int w, h;
    private String url;
    private String cover;

    private int mHeight;
    private int mWidth;

    private boolean isInit = false;
    private boolean isOnTouch = false;
    private boolean isFinishing = false;

    private long intoTime;

    /**
     * When view is null no position or size extras are written, so obtainData falls back to 0 for
     * all four and the animation grows from the top-left corner with zero size.
     */
    public static void startThis(Context context, String cover, String url, View view) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            intent.putExtra("x", location[0]);
            intent.putExtra("y", location[1]);

            intent.putExtra("w", view.getWidth());
            intent.putExtra("h", view.getHeight());
        }
        intent.putExtra("cover", cover);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Gate for closing: false until 1000 ms after initView stored intoTime, then latched true. For
     * example, a back press 600 ms after opening is ignored by setAnim, one at 1200 ms closes.
     */
    public boolean isOnTouch(){
        if (isOnTouch) return true;

        isOnTouch = System.currentTimeMillis() - intoTime >= 1000;
        return isOnTouch;
    }

    @Override
    protected ActivityVideoPlayBinding setContentBinding() {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        intoTime = System.currentTimeMillis();
        UIUtil.setDarkStatusIcon(this, false);
        setSwipeBackEnable(false);
        viewBinding.mVideoView.setZOrderOnTop(true);
    }

    @Override
    protected void obtainData() {

        Intent intent = getIntent();
        location = new int[2];
        location[0] = intent.getIntExtra("x", 0);
        location[1] = intent.getIntExtra("y", 0);
        w = intent.getIntExtra("w", 0);
        h = intent.getIntExtra("h", 0);
        url = intent.getStringExtra("url");
        cover = intent.getStringExtra("cover");

        Log.i("VideoPlayActivity", "x: " + location[0] + "   y: " + location[1]);
        Log.i("VideoPlayActivity", "w: " + w + "   h: " + h);
        // Uses the video url as the image source when cover is null or empty.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(cover) ? url : cover)
                .into(viewBinding.cover);

        // Opening request; the isOnTouch gate in setAnim applies only to closing, so this call is
        // not blocked by it.
        setAnim(false);
    }

    @Override
    protected void initEvent() {

        viewBinding.finish.setOnClickListener(v -> setAnim(true));

        viewBinding.play.setOnClickListener(v -> {
            viewBinding.mVideoView.setVisibility(View.VISIBLE);
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });

        // Restores the play button and an opaque cover, and hides the video view 100 ms later,
        // once the cover is already showing.
        viewBinding.mVideoView.setOnCompletionListener(mp -> {
            if (isFinishing()) return;
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.cover.setAlpha(1.0f);

            postRunnable(() -> viewBinding.mVideoView.setVisibility(View.INVISIBLE), 100);
        });

        viewBinding.mVideoView.setOnInfoListener((mp, what, extra) -> {
            if(what == 702){ // 缓冲结束
                // Fades only from full opacity, which is the state the completion listener
                // restores, so replays fade the cover again.
                if(viewBinding.cover.getAlpha() == 1.0f) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.cover, "alpha", 1.0f, 0.0f);
                    animator.setDuration(300);
                    animator.start();
                }
            }
            if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                viewBinding.mVideoView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Returning false reports the event as not handled here.
            return false;
        });

        viewBinding.mVideoView.setOnPreparedListener(mp -> {
            if(viewBinding.cover.getAlpha() == 1.0f){
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewBinding.cover, "alpha", 1.0f, 0.0f);
                animator.setDuration(300);
                animator.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires isInit so a resume during the opening animation does not start playback before
        // setVideoPath has been called.
        if (isInit && viewBinding != null && !(viewBinding.mVideoView.isPlaying()) && !TextUtils.isEmpty(url)) {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit && viewBinding != null && (viewBinding.mVideoView.isPlaying())) {
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.mVideoView.pause();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (isInit && viewBinding != null && viewBinding.mVideoView.isPlaying()) {
            viewBinding.mVideoView.stopPlayback();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the closing animation instead of finishing straight away.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setAnim(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The parameter shadows the field. Once closing has begun the field stays true and every later
     * call returns at once, so a second back press cannot restart the shrink.
     */
    private void setAnim(boolean isFinishing) {
        if(this.isFinishing) return;
        if (!isOnTouch() && isFinishing) return;

        this.isFinishing = isFinishing;

        if (isFinishing) viewBinding.mVideoView.pause();
        // The root measures 0 before its first layout, so the size is read in a posted runnable
        // after layout; later calls reuse the cached values.
        if (mHeight == 0 || mWidth == 0) {
            viewBinding.getRoot().post(() -> {
                mHeight = viewBinding.getRoot().getHeight();
                mWidth = viewBinding.getRoot().getWidth();

                startAnim(isFinishing);
            });
        } else {
            startAnim(isFinishing);
        }
    }

    private void startAnim(boolean isFinishing) {

        viewBinding.touchView.setVisibility(View.VISIBLE);
        if(!isFinishing) {
            // Opening starts with touchView placed exactly over the source view's rectangle.
            viewBinding.touchView.setTranslationX(location[0]);
            viewBinding.touchView.setTranslationY(location[1]);

            ViewGroup.LayoutParams layoutParams = viewBinding.touchView.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            viewBinding.touchView.setLayoutParams(layoutParams);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);

        // Growth needed from the source size to the full root size.
        final int dw = mWidth - w;
        final int dh = mHeight - h;

        valueAnimator.addUpdateListener(animation -> {

            float value = NumberUtils.toFloat(animation.getAnimatedValue());

            // hv runs 0 to 1 when opening and 1 to 0 when closing, tv the reverse. Opening at
            // value 0.25 gives hv 0.75 and tv 0.25; with x 100, w 200 and mWidth 1080,
            // translationX is 25, width is 200 + 880 * 0.75 = 860 and background alpha is 191.
            float hv = isFinishing ? value : (1.0f - value);
            float tv = isFinishing ? (1.0f - value) : value;

            viewBinding.getRoot().setBackgroundColor(Color.argb((int) (255 * hv), 0, 0, 0));

            viewBinding.touchView.setTranslationX(location[0] * tv);
            viewBinding.touchView.setTranslationY(location[1] * tv);

            ViewGroup.LayoutParams layoutParams = viewBinding.touchView.getLayoutParams();
            layoutParams.width = (int) (w + dw * hv);
            layoutParams.height = (int) (h + dh * hv);
            viewBinding.touchView.setLayoutParams(layoutParams);

            // Finishes only on the last closing frame, where value reaches 0; passing 0, 0
            // suppresses the window exit animation because the shrink has already played.
            if (value == 0.0f && isFinishing) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();

        // Added after start() but before any frame is drawn, so it still receives the end
        // callback.
        if (!isFinishing) {
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the listeners keeps this block from running a second time.
                    valueAnimator.removeAllListeners();
                    isInit = true;
                    viewBinding.mVideoView.setVisibility(View.VISIBLE);
                    // http and https urls go through the App proxy's getProxyUrl; other paths, and
                    // a null url, are passed unchanged.
                    String path = (url != null && url.startsWith("http")) ?
                            App.getProxy(getContext()).getProxyUrl(url) : url;
                    viewBinding.mVideoView.setVideoPath(path);
                    viewBinding.mVideoView.start();
                }
            });
        }
    }
}
