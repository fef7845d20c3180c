/*
 * Base activity that wraps each subclass layout inside a shared frame holding a title bar, a
 * no-network page, an SVGA animation overlay and a content container. setContentView inflates the
 * frame, inserts the content view, registers the activity with the event bus and the App activity
 * list, and destroy undoes those steps after dismissing the loading dialog. Title, status-bar and
 * background helpers act on the frame's views. A lazily built full-screen image viewer is opened
 * through showPhoto and takes the back key while its decoration layer is visible.
 */
package com.fennonia.base.activity;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import cn.jpush.android.api.CustomMessage;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.LogUtils;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ActivityBaseBinding;
import com.fennonia.ui.dialog.LoadingDialog;
import com.fennonia.widget.imagewatcher.ImageWatcher;
import com.fennonia.widget.imagewatcher.ImageWatcherHelper;
import com.fennonia.widget.imagewatcher.helper.DecorationLayout;
import com.fennonia.widget.imagewatcher.helper.DotIndexProvider;
import com.fennonia.widget.imagewatcher.helper.GlideSimpleLoader;
import com.fennonia.widget.imagewatcher.helper.LoadingUIProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ToolbarBaseActivity extends PermissionsActivity {

    /**
     * Holds the shared frame; it must be assigned before setContentView(View, View) runs, because
     * that method adds the content view into it.
     */
    public ActivityBaseBinding baseBinding;
    /**
     * Built together in initImageWatcher and null until the first showPhoto call, so every viewer
     * method checks for null first.
     */
    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;

    @Override
    public void setContentView(int layoutResID) {
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        // The content is inflated with a null parent, so layout attributes on its root are dropped
        // and addView gives it default layout params.
        setContentView(baseBinding.getRoot(), getLayoutInflater().inflate(layoutResID, null));
    }

    public void setContentView(View baseView, View contentView) {
        super.setContentView(baseView);
        // Each registration made here is undone in destroy.
        EventBusUtils.register(this);
        App.addActivity(this);

        baseBinding.baseContentLayout.addView(contentView);
        baseBinding.baseBack.setOnClickListener(view -> finish());
        // A tap on the error page hides it before calling the reload hook, so the page does not
        // stay up during the retry.
        baseBinding.baseNoNetLayout.getRoot().setOnClickListener(view -> {
            baseBinding.baseNoNetLayout.getRoot().setVisibility(View.GONE);
            reload();
        });
    }

    /**
     * 添加状态栏高度
     */
    protected void setStatusBarPadding(View view) {
        // Replaces all four paddings, leaving only a top inset equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtils.getStatusHeight(getContext());
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    protected void setStatusBarPadding(View view, int[] padding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtils.getStatusHeight(getContext());
            // The array needs at least four entries, ordered left, top, right, bottom; its top
            // value is added to the status bar height, so a 24 px bar with padding[1] of 8 gives a
            // top padding of 32.
            view.setPadding(padding[0], statusBarHeight+padding[1], padding[2], padding[3]);
        }
    }

    /**
     * 设置状态栏高度
     */
    protected void setStatusBar(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The id must name a view in the current hierarchy, or the next line throws on null.
            View statusBar = findViewById(id);
            statusBar.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtils.getStatusHeight(getContext());
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
    }

    protected void showTitleView() {
        // Acts only while the title is GONE, so repeated title calls add the status bar padding
        // once.
        if (baseBinding.baseTitleLayout.getVisibility() == View.GONE) {
            // The padding is skipped when the activity's toString contains that text.
            if (!this.toString().contains("ConversationActivity")) {
                setStatusBarPadding(baseBinding.baseTitleLayout);
            }
            baseBinding.baseTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    protected AppCompatImageView getBaseBack() {
        return baseBinding.baseBack;
    }

    protected AppCompatTextView getBaseTitleRightTV() {
        return baseBinding.baseRightTv;
    }

    protected void setTitleViewBg(int color) {
        baseBinding.baseTitleLayout.setBackgroundColor(color);
    }

    protected void setBaseRootClipToPadding(boolean clipToPadding) {
        baseBinding.getRoot().setClipToPadding(clipToPadding);
    }

    protected void setBaseRootClip(boolean clipChildren) {
        baseBinding.getRoot().setClipChildren(clipChildren);
    }

    protected void setDarkStatusIcon(boolean isDarkIcon) {
        UIUtil.setDarkStatusIcon(this, isDarkIcon);
    }

    protected void backgroundAlpha(float alpha) {
        UIUtil.setActivityBackgroundAlpha(alpha);
    }

    /**
     * 设置标题
     */
    protected void setBaseBigTitle(String baseTitle) {
        showTitleView();
        baseBinding.baseBigTitle.setText(baseTitle);
        // The big and normal title views are shown exclusively; each setter hides the other one.
        baseBinding.baseBigTitle.setVisibility(View.VISIBLE);
        baseBinding.baseTitle.setVisibility(View.GONE);
    }

    public void setBaseTitle(String baseTitle) {
        showTitleView();
        baseBinding.baseTitle.setText(baseTitle);
        baseBinding.baseBigTitle.setVisibility(View.GONE);
        baseBinding.baseTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 展示错误页
     */
    protected void loadFailedLaout() {
        // Skipped while finishing, so a late failure callback does not change a closing screen.
        if (!isFinishing()) {
            baseBinding.baseNoNetLayout.getRoot().setVisibility(View.VISIBLE);
            baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui);
        }
    }

    /**
     * Empty by default; subclasses override it to retry after the user taps the no-network page.
     */
    protected void reload() {

    }

    /**
     * Created on first use and reused afterwards, so the text and flags are reset on each
     * showProgress call.
     */
    private LoadingDialog progressDialog;

    /**
     * 显示等待条
     */
    public void showProgress(String text, boolean isCanceledOnTouchOutside, boolean isCanceledByBack) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        progressDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        progressDialog.setText(text);
        // The listener is replaced on every call so the latest flag applies; it consumes the back
        // key only when the dialog is showing and isCanceledByBack is true, and otherwise lets the
        // dialog handle the key.
        progressDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> progressDialog != null && progressDialog.isShowing() && i == KeyEvent.KEYCODE_BACK && isCanceledByBack);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 取消等待条
     */
    public void dismissProgress() {
        // Any exception thrown while dismissing is printed and swallowed, so callers such as
        // destroy go on to their next steps.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the viewer is shown, super is skipped so the default back handling does not
            // start and the key only closes the viewer.
            if (isShowLookPhoto()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Has a side effect: when the decoration layer is on screen it also passes the back press to
     * the viewer before returning true.
     */
    public boolean isShowLookPhoto() {
        if (iwHelper != null && layDecoration != null && layDecoration.isShown()) {
            iwHelper.handleBackPressed();
            return true;
        }
        return false;
    }

    public boolean handleBackPressedPhoto() {
        if (iwHelper != null) {
            // Returns the viewer's own result, or false when no viewer has been built yet.
            return iwHelper.handleBackPressed();
        }
        return false;
    }

    public void showPhoto(int position, List<Uri> source) {
        showPhoto(position, source, null, null);
    }

    public void showPhoto(int position, List<Uri> source, SparseArray<ImageView> imageViews) {
        showPhoto(position, source, imageViews, null);
    }

    public void showPhoto(int position, List<Uri> source, ImageWatcher.Loader loader) {
        showPhoto(position, source, null, loader);
    }

    public void showPhoto(int position, List<Uri> source, SparseArray<ImageView> imageViews, ImageWatcher.Loader loader) {
        if (source == null) {
            return;
        }
        // Clamps into range: with three sources, -1 becomes 0 and 5 becomes 2; an empty list
        // leaves the position at -1.
        if (position < 0) {
            position = 0;
        } else if (position >= source.size()) {
            position = source.size() - 1;
        }

        // Compares loaders by reference, so passing null after a custom loader rebuilds the viewer
        // with the Glide loader.
        if (layDecoration == null || iwHelper == null || this.loader != loader) {
            initImageWatcher(loader);
        }

        // With source views the viewer can animate from those thumbnails; without them it opens
        // directly at the position.
        if (imageViews == null || imageViews.size() == 0) {
            iwHelper.show(source, position);
        } else {
            iwHelper.show(position, imageViews, source);
        }
        // Runs after show so the decoration layer, already built, gets matching insets.
        fitsSystemWindow();
    }

    /**
     * The loader the current viewer was built with, kept so showPhoto can tell when a rebuild is
     * needed.
     */
    private ImageWatcher.Loader loader = null;

    private void initImageWatcher(ImageWatcher.Loader loader) {
        this.loader = loader;
        layDecoration = new DecorationLayout(this);
        // A null loader falls back to GlideSimpleLoader; the decoration layer is both the overlay
        // view and a page listener.
        iwHelper = ImageWatcherHelper.with(this, loader == null ? new GlideSimpleLoader() : loader)
                .setTranslucentStatus(0).setErrorImageRes(R.drawable.a_moren_fang) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnPictureLongPressListener((pos, uri, position) -> {
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                        if (actionTag == 3) {
                            Log.d("查看大图", "点击了图片 [" + position + "]" + uri);
                        }
                    }
                }).setOtherView(layDecoration).addOnPageChangeListener(layDecoration) // 单击时的控件显隐控制
                .setIndexProvider(new DotIndexProvider()).setLoadingUIProvider(new LoadingUIProvider()); // 自定义加载中视图

        // Links the layer back to the helper so each side can reach the other.
        layDecoration.attachImageWatcher(iwHelper);
    }

    /**
     * 让装饰层与内容根布局的系统窗口内边距保持一致
     */
    private void fitsSystemWindow() {
        View contentRoot = layDecoration;
        View contentParent = findViewById(android.R.id.content);
        boolean fitSystemWindows = false;
        if (contentParent instanceof ViewGroup) {
            View childAt = ((ViewGroup) contentParent).getChildAt(0);
            // Copies the padding of the first content child only when that child fits system
            // windows; otherwise the layer asks for its insets itself.
            if (childAt != null && ViewCompat.getFitsSystemWindows(childAt)) {
                contentRoot.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), childAt.getPaddingBottom());
                fitSystemWindows = true;
            }
        }
        if (!fitSystemWindows) {
            ViewCompat.requestApplyInsets(contentRoot);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this activity as the App's current one each time it returns to the foreground.
        App.setCurActivity(this);
    }

    @Override
    public void destroy() {
        // Runs after super, then closes the dialog so it does not outlive the window.
        super.destroy();
        dismissProgress();
        App.removeActivity(this);
        EventBusUtils.unregister(this);
    }

    /**
     * Main-thread subscriber for push custom messages, empty here so subclasses can override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(final CustomMessage customMessage) {

    }

    @Override
    public void playSVGA(SVGADrawable drawable, int width, int height) {
        baseBinding.svga.setScaleType(ImageView.ScaleType.CENTER_CROP);
        baseBinding.svgaLayout.setVisibility(View.VISIBLE);
        // An empty click listener makes the overlay clickable, so taps are absorbed instead of
        // reaching views beneath it.
        baseBinding.svgaLayout.setOnClickListener(v -> {

        });
        baseBinding.svga.setImageDrawable(drawable);
        baseBinding.svga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                LogUtils.i("SVGA动画", "onPause");
            }

            @Override
            public void onFinished() {
                LogUtils.i("SVGA动画", "onFinished");
                // Hides the overlay at the end of playback unless the activity is already
                // finishing.
                if (!isFinishing()) {
                    baseBinding.svgaLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeat() {
                LogUtils.i("SVGA动画", "onRepeat");
            }

            @Override
            public void onStep(int frame, double percentage) {
                LogUtils.i("SVGA动画", "onStep: " + frame + "  " + percentage);
            }
        });
        baseBinding.svga.startAnimation();
    }
}
