/*
 * Static helpers for UI code: converting resource ids, design widths, dp and px; adjusting the
 * current or a given activity's window (alpha, status-bar icons and translucency, soft keyboard);
 * tinting drawables; copying, pasting and sharing text; and building GradientDrawable backgrounds.
 * Most take their context from App.getContext() or App.getCurActivity() rather than from
 * parameters. The rounded and gradient builders all funnel into two general methods, which read a
 * radius array by its length and a colour array by its count. The only state is a lazily cached
 * screen width.
 */
package com.fennonia.commot.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.fennonia.app.App;
import com.fennonia.base.activity.BaseActivity;

public class UIUtil {

    public static Uri res2Uri(int resId) {
        String uriStr = "android.resource://" + App.getContext().getPackageName() + "/" + resId;
        return Uri.parse(uriStr);
    }

    /**
     * Reference layout width that getUiW2Dp scales from.
     */
    private final static float UI_WIDTH = 375.0f;
    /**
     * Zero means not measured yet. Once it is nonzero, the first measured width is kept for all
     * later calls.
     */
    private static int screenWidth;

    public static int getUiW2Dp(float uiWidth) {
        if(screenWidth == 0) {
            screenWidth = getScreenWidth(App.getContext());
        }
        // Scales proportionally and returns pixels. On a 1080 px screen, 375 gives 1080 and 100
        // gives 100/375*1080 = 288.
        return (int) (uiWidth / UI_WIDTH * screenWidth);
    }

    /**
     * Window alpha of the current activity, from 0 (transparent) to 1 (opaque). Nothing happens
     * when there is no activity or it is finishing.
     */
    public static void setActivityBackgroundAlpha(float alpha) {
        BaseActivity mActivity = App.getCurActivity();
        if(mActivity != null && !mActivity.isFinishing()) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = alpha;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    public static void setDarkStatusIcon(Activity mActivity, boolean isDarkIcon) {
        // The light-status-bar flag needs API 23, so older devices are left unchanged.
        if(mActivity != null && !mActivity.isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decor = mActivity.getWindow().getDecorView();
            if (decor != null) {
                int ui = decor.getSystemUiVisibility();
                if (isDarkIcon) {
                    // The OR and AND-NOT touch only this bit, so other visibility flags already on
                    // the decor view survive. The flag gives dark icons for light backgrounds.
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }

    public static void translucentStatusBar(Activity mActivity, boolean hideStatusBarBackground) {
        if(mActivity != null && !mActivity.isFinishing()) {
            Window window = mActivity.getWindow();
            // Without this flag, setStatusBarColor below has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (hideStatusBarBackground) {
                // The translucent flag would draw a system scrim over the status bar, so it is
                // cleared before the colour is made transparent.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                // This replaces every visibility flag, including the light-icon bit set by
                // setDarkStatusIcon, so that call has to come after this one.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Clearing all flags here also drops any light-icon flag.
                window.getDecorView().setSystemUiVisibility(0);
            }
            //让内容布局延伸到状态栏下方
            ViewGroup contentFrameLayout = window.findViewById(Window.ID_ANDROID_CONTENT);
            // The first child of the content frame is the activity's layout root. Turning off
            // fitsSystemWindows removes its inset padding, and requestApplyInsets re-dispatches
            // the insets so the change takes effect.
            View rootView = contentFrameLayout.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(false);
                ViewCompat.requestApplyInsets(rootView);
            }
        }
    }

    public static void softInputHideOrShow(Activity mActivity, boolean isShow) {
        if(mActivity != null && !mActivity.isFinishing()) {
            // Acts on the view that currently has focus. If none does, the overload returns
            // without doing anything.
            softInputHideOrShow(mActivity, mActivity.getCurrentFocus(), isShow);
        }
    }

    public static void softInputHideOrShow(Context context, View showFocusView, boolean isShow) {
        if(showFocusView == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (isShow) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(showFocusView, InputMethodManager.SHOW_FORCED);
        } else {
            // Hiding goes by window token, so any attached view of the window works.
            imm.hideSoftInputFromWindow(showFocusView.getWindowToken(), 0);
        }
    }

    public static Drawable tintDrawable(int resId, int color) {
        return tintDrawable(resId, ColorStateList.valueOf(color));
    }

    public static Drawable tintDrawable(int resId, ColorStateList colors) {
        Drawable drawable = ContextCompat.getDrawable(App.getContext(), resId);
        if(drawable == null) return null;
        // wrap lets the tint list apply through DrawableCompat on older API levels.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, colors);
        return drawable;
    }

    public static int getImgResources(String imgName, String defType) {
        // Returns 0 when no resource of that name and type exists in the app package, e.g.
        // getImgResources("ic_home", "drawable").
        return App.getContext().getResources().getIdentifier(imgName, defType, App.getContext().getPackageName());
    }

    public static void copyStr(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            ClipboardManager cmb = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // "copy" is only the clip label. The success toast appears only for non-empty text.
            cmb.setPrimaryClip(ClipData.newPlainText("copy", msg));
            ToastUtils.show("复制成功");
        }
    }

    public static void pasteStr(TextView editText) {
        if(editText != null) {
            // When the clipboard holds no text, getClipboardText returns null, and TextView shows
            // that as empty text.
            editText.setText(getClipboardText());
        }
    }

    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        String msg = null;
        // Only the first item's text is read; an item without text yields null.
        if(clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            CharSequence text = item.getText();
            if(text != null) {
                msg = text.toString();
            }
        }
        return msg;
    }

    public static void shareSys(Context mContext, String shareContent, String shareTip) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        mContext.startActivity(Intent.createChooser(shareIntent, shareTip));
    }

    public static int dip2px(float dpValue) {
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(int pxValue) {
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        // 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, truncated to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // Pixel width of the default display in its current orientation.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * An OVAL shape does not use the corner radius. The colour is applied only when the string has
     * 7 or 9 characters, the #RRGGBB and #AARRGGBB forms; any other length leaves no fill.
     */
    public static GradientDrawable getBadgeDrawable(int windowRadius, String bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setCornerRadius(windowRadius);
        if(!TextUtils.isEmpty(bgColor) && (bgColor.length() == 7 || bgColor.length() == 9)) {
            drawable.setColor(Color.parseColor(bgColor));
        }
        return drawable;
    }

    public static GradientDrawable getNoRoundDrawable(GradientDrawable.Orientation orientation, int... color) {
        return getGradientDrawable(0, orientation, null, color);
    }

    public static GradientDrawable getRoundAllDrawable(float radius, GradientDrawable.Orientation orientation, int... color) {
        // A one-element array makes the general builder call setCornerRadius, so all four corners
        // are equal.
        return getGradientDrawable(0, orientation, new float[]{radius}, color);
    }

    public static GradientDrawable getRoundLeftDrawable(float radius, GradientDrawable.Orientation orientation, int... color) {
        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left in
        // that order, so only the two left corners are rounded here.
        return getGradientDrawable(0, orientation, new float[] {
                radius, radius,
                0, 0,
                0, 0,
                radius, radius}, color);
    }

    public static GradientDrawable getRoundTopDrawable(float radius, GradientDrawable.Orientation orientation, int... color) {
        return getGradientDrawable(0, orientation, new float[] {
                radius, radius,
                radius, radius,
                0, 0,
                0, 0}, color);
    }

    public static GradientDrawable getRoundRightDrawable(float radius, GradientDrawable.Orientation orientation, int... color) {
        return getGradientDrawable(0, orientation, new float[] {
                0, 0,
                radius, radius,
                radius, radius,
                0, 0}, color);
    }

    public static GradientDrawable getRoundBottomDrawable(float radius, GradientDrawable.Orientation orientation, int... color) {
        return getGradientDrawable(0, orientation, new float[] {
                0, 0,
                0, 0,
                radius, radius,
                radius, radius}, color);
    }

    public static GradientDrawable getGradientDrawable(int... color) {
        // Shape 0 is GradientDrawable.RECTANGLE, and a null orientation keeps the default.
        return getGradientDrawable(0, null, null, color);
    }

    public static GradientDrawable getGradientDrawable(GradientDrawable.Orientation orientation, int... color) {
        return getGradientDrawable(0, orientation, null, color);
    }

    public static GradientDrawable getGradientDrawable(GradientDrawable.Orientation orientation, float[] radiusArr, int... color) {
        return getGradientDrawable(0, orientation, radiusArr, color);
    }

    public static GradientDrawable getGradientDrawable(int shapeType, GradientDrawable.Orientation orientation, float[] radiusArr, int... color) {
        GradientDrawable drawable = new GradientDrawable();
        // shapeType takes the GradientDrawable constants RECTANGLE (0), OVAL (1), LINE (2) and
        // RING (3).
        drawable.setShape(shapeType);
        if(radiusArr != null) {
            // Length 1 means a uniform radius and length 8 means per-corner x,y pairs; any other
            // length gives square corners.
            if(radiusArr.length == 1) {
                drawable.setCornerRadius(radiusArr[0]);
            } else if(radiusArr.length == 8){
                drawable.setCornerRadii(radiusArr);
            } else {
                drawable.setCornerRadius(0);
            }
        } else {
            drawable.setCornerRadius(0);
        }
        if(color != null) {
            // One colour gives a solid fill. Two or more colours form a gradient along the
            // orientation. An empty array also goes to setColors.
            if (color.length == 1) {
                drawable.setColor(color[0]);
            } else {
                drawable.setColors(color);
            }
        }
        // A null orientation keeps GradientDrawable's default of top to bottom.
        if(orientation != null) {
            drawable.setOrientation(orientation);
        }
        return drawable;
    }

    public static GradientDrawable getGradientBorderDrawable(int strokeWidth, int strokeColor, float worldRadius, int bgColor) {
        // The single radius fills all eight slots, so every corner is equal. The shape is a
        // rectangle with a solid bgColor.
        return getGradientBorderDrawable(0, null, strokeWidth, strokeColor
                , new float[]{worldRadius, worldRadius, worldRadius, worldRadius, worldRadius, worldRadius, worldRadius, worldRadius}
                , bgColor);
    }

    public static GradientDrawable getGradientBorderDrawable(int shapeType, GradientDrawable.Orientation orientation, int strokeWidth, int strokeColor, float[] radiusArr, int... color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        if(radiusArr != null) {
            if(radiusArr.length == 1) {
                drawable.setCornerRadius(radiusArr[0]);
            } else if(radiusArr.length == 8){
                drawable.setCornerRadii(radiusArr);
            } else {
                drawable.setCornerRadius(0);
            }
        } else {
            drawable.setCornerRadius(0);
        }
        if(color != null) {
            if (color.length == 1) {
                drawable.setColor(color[0]);
            } else {
                drawable.setColors(color);
            }
        }
        if(orientation != null) {
            drawable.setOrientation(orientation);
        }
        // The border is drawn only for a positive width; otherwise strokeColor is ignored.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

}
