/*
 * Dropdown menu for the user's own posts with four entries that share one click handler. The
 * handler dismisses the popup and picks the target screen by comparing the clicked view with the
 * binding's views: the two label entries open UserLabelActivity with 0 or 1, and the other two
 * open their activities directly. It then passes the same view to the optional caller listener.
 * setMsgUnRead drives the badge on the message entry.
 */
package com.fennonia.ui.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fennonia.databinding.PopupMyDynamicMoreBinding;
import com.fennonia.ui.activity.dynamic.DynamicMessageActivity;
import com.fennonia.ui.activity.dynamic.DynamicSignUpActivity;
import com.fennonia.ui.activity.me.UserLabelActivity;

/**
 * 我的动态更多：参与过的标签、发布过的标签、互动消息、我的报名
 */
public class MyDynamicMorePop {

    private final PopupWindow popupWindow;
    private final PopupMyDynamicMoreBinding binding;

    public MyDynamicMorePop(Context context, View.OnClickListener listener) {
        binding = PopupMyDynamicMoreBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Identity comparison against the binding fields selects the action, so the four entries
        // need no separate listeners.
        View.OnClickListener onClick = v -> {
            popupWindow.dismiss();
            if (v == binding.involvedLabel) {
                UserLabelActivity.startThis(context, 0);
            } else if (v == binding.releaseLabel) {
                UserLabelActivity.startThis(context, 1);
            } else if (v == binding.message) {
                context.startActivity(new Intent(context, DynamicMessageActivity.class));
            } else if (v == binding.signUp) {
                context.startActivity(new Intent(context, DynamicSignUpActivity.class));
            }
            // The caller's listener runs after navigation has started and receives the clicked
            // view, so it can tell the entries apart the same way; a null listener is allowed.
            if (listener != null) {
                listener.onClick(v);
            }
        };
        binding.involvedLabel.setOnClickListener(onClick);
        binding.releaseLabel.setOnClickListener(onClick);
        binding.message.setOnClickListener(onClick);
        binding.signUp.setOnClickListener(onClick);
        // Called here so the badge starts hidden until the caller supplies a count.
        setMsgUnRead(0);
    }

    public void setMsgUnRead(int count) {
        // Zero or negative counts hide the badge; for example, 42 shows "42" and 150 shows "99+".
        if (count > 0) {
            binding.msgUnRead.setVisibility(View.VISIBLE);
            binding.msgUnRead.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            binding.msgUnRead.setVisibility(View.GONE);
        }
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
