/*
 * Base for the pickers. A subclass hands its wheel view to the constructor, which wraps it with a
 * cancel, title and confirm bar and pins it to the bottom of a shared root. Depending on the flag,
 * that root becomes a Dialog's content or is later added over the activity's decor view. Confirm
 * calls the subclass's onSubmit with the view given to show and then dismisses; cancel only
 * dismisses.
 */
package com.fennonia.widget.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonia.R;
import com.fennonia.databinding.PickerviewBaseBinding;
import com.fennonia.databinding.PickerviewTopbarBinding;

/**
 * Frame shared by the pickers: pickerview_base holding the top bar (cancel, title, confirm) and
 * the wheels. Shown in a Dialog, or else laid over the activity's decor view at the bottom.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final PickerviewBaseBinding baseBinding;
    private final TextView titleView;
    private Dialog dialog;
    /**
     * The view passed to the last show call, handed back through onSubmit; it is null after
     * show().
     */
    private View clickView;

    protected BasePickerView(Context context, boolean isDialog, View picker) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        baseBinding = PickerviewBaseBinding.inflate(inflater);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // A picker layout that already has its own confirm button gets no extra top bar, and its
        // own title and cancel views are used instead.
        if (picker.findViewById(R.id.btnSubmit) == null) {
            content.addView(PickerviewTopbarBinding.inflate(inflater, content, false).getRoot());
        }
        content.addView(picker);
        // Being clickable, the sheet consumes its own taps, so in overlay mode they do not reach
        // the root's dismiss-on-click listener.
        content.setClickable(true);
        baseBinding.contentContainer.addView(content);
        baseBinding.contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        titleView = content.findViewById(R.id.tvTitle);
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            onSubmit(clickView);
            dismiss();
        });
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(baseBinding.getRoot());
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // Overlay mode tints the full-screen root and treats a tap outside the sheet as
            // cancel.
            baseBinding.getRoot().setBackgroundColor(0x60000000);
            baseBinding.getRoot().setOnClickListener(v -> dismiss());
        }
    }

    protected abstract void onSubmit(View clickView);

    public void setTitleText(String text) {
        if (titleView != null) titleView.setText(text);
    }

    public void show(View v) {
        clickView = v;
        if (dialog != null) {
            dialog.show();
        } else if (context instanceof Activity && baseBinding.getRoot().getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            decor.addView(baseBinding.getRoot(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        show(null);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (baseBinding.getRoot().getParent() != null) {
            ((ViewGroup) baseBinding.getRoot().getParent()).removeView(baseBinding.getRoot());
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return baseBinding.contentContainer;
    }
}
