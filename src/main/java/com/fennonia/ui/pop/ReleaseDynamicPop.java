/*
 * Popup of four publish options, placed above and right-aligned with its anchor button. The first
 * two entries pass the current labelBean to ReleaseActivity, so calling setLabel before the user
 * taps preselects that label. The private photo and private video entries pass 1 or 2 and never a
 * label. labelBean persists across shows until setLabel replaces or clears it.
 */
package com.fennonia.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.databinding.PopupReleaseDynamicBinding;
import com.fennonia.ui.activity.dynamic.ReleaseActivity;

/**
 * 发布按钮弹框：普通动态、约会活动、私密照片、私密视频
 */
public class ReleaseDynamicPop {

    private final Context context;
    private final PopupWindow popupWindow;
    private final PopupReleaseDynamicBinding binding;
    private HotLabelBean labelBean;

    public ReleaseDynamicPop(Context context) {
        this.context = context;
        binding = PopupReleaseDynamicBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // labelBean is read when the entry is tapped, not when the listener is set, so a later
        // setLabel still takes effect.
        binding.normal.setOnClickListener(v -> {
            popupWindow.dismiss();
            ReleaseActivity.startNormal(context, labelBean);
        });
        binding.activity.setOnClickListener(v -> {
            popupWindow.dismiss();
            ReleaseActivity.startActivity(context, labelBean);
        });
        binding.privatePhoto.setOnClickListener(v -> {
            popupWindow.dismiss();
            ReleaseActivity.startNormal(context, 1, null);
        });
        binding.privateVideo.setOnClickListener(v -> {
            popupWindow.dismiss();
            ReleaseActivity.startNormal(context, 2, null);
        });
    }

    /**
     * 在标签页发布时预选该标签，labelId 为空时不预选
     */
    public void setLabel(String labelId, String labelName) {
        if (TextUtils.isEmpty(labelId)) {
            labelBean = null;
        } else {
            labelBean = new HotLabelBean();
            // The id arrives as a string and is converted with NumberUtils.toInt; this branch only
            // runs for a non-empty id.
            labelBean.setAimId(NumberUtils.toInt(labelId));
            labelBean.setValue(labelName);
        }
    }

    /**
     * 显示在按钮上方，右边对齐
     */
    public void show(View anchor) {
        View root = binding.getRoot();
        // The popup has not been shown yet, so its content is measured here to learn its natural
        // size before the offsets are computed.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown offsets from the anchor's bottom-left. With a 100×50 anchor and a 300×200
        // popup, x = -200 puts the popup's right edge on the anchor's right edge, and y = -250
        // puts its bottom edge on the anchor's top.
        int x = anchor.getWidth() - root.getMeasuredWidth();
        int y = -(anchor.getHeight() + root.getMeasuredHeight());
        popupWindow.showAsDropDown(anchor, x, y);
    }
}
