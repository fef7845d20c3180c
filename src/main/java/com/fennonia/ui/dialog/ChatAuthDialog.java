/*
 * Asks the user to tick all five agreement items before chatting with mTargetId. Each item can be
 * ticked once and counts toward authNum. Pressing OK with all five ticked saves the chat relation
 * on the server. On success it stores a local flag, opens the private chat and closes. The dialog
 * cannot be cancelled by back or an outside tap; only the close button dismisses it without
 * agreeing.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.network.OkHttpUtils;

import java.util.LinkedHashMap;

public class ChatAuthDialog extends BaseDialog {
    private AppCompatTextView tip;
    private RelativeLayout respectSelectBtn;
    private RelativeLayout socialSelectBtn;
    private RelativeLayout loveSelectBtn;
    private RelativeLayout attentionSelectBtn;
    private RelativeLayout guardSelectBtn;
    private AppCompatImageView respectSelect;
    private AppCompatImageView socialSelect;
    private AppCompatImageView loveSelect;
    private AppCompatImageView attentionSelect;
    private AppCompatImageView guardSelect;
    private AppCompatImageView close;
    private AppCompatTextView ok;
    /**
     * Number of distinct items ticked, from 0 to 5. Each item adds one only on its first tap,
     * because ticks are never undone.
     */
    private int authNum = 0;
    String mTargetId;

    public ChatAuthDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so it can be chained before show. The id is needed before OK is pressed, since
     * it goes into the request and the chat launch.
     */
    public ChatAuthDialog setTargetId(String targetId) {
        this.mTargetId = targetId;
        return this;
    }

    @Override
    protected void initView() {
        tip = findViewById(R.id.ca_tip);
        respectSelectBtn = findViewById(R.id.ca_respectSelectBtn);
        socialSelectBtn = findViewById(R.id.ca_socialSelectBtn);
        loveSelectBtn = findViewById(R.id.ca_loveSelectBtn);
        attentionSelectBtn = findViewById(R.id.ca_attentionSelectBtn);
        guardSelectBtn = findViewById(R.id.ca_guardSelectBtn);
        respectSelect = findViewById(R.id.ca_respectSelect);
        socialSelect = findViewById(R.id.ca_socialSelect);
        loveSelect = findViewById(R.id.ca_loveSelect);
        attentionSelect = findViewById(R.id.ca_attentionSelect);
        guardSelect = findViewById(R.id.ca_guardSelect);
        close = findViewById(R.id.ca_close);
        ok = findViewById(R.id.ca_ok);
    }

    @Override
    protected void initData() {
        String chatAuth = getContext().getString(R.string.chat_authorization);
        // The tip string contains HTML markup, so it is rendered through Html.fromHtml rather than
        // set as plain text.
        tip.setText(Html.fromHtml(chatAuth));
    }

    @Override
    protected void initEvent() {
        close.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            // Does nothing until all five are ticked. For example, tapping respect twice and
            // social once gives 2, so OK is ignored.
            if (authNum == 5) {
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("aimUserId", mTargetId);
                OkHttpUtils.postJson("user/saveChatRel", map, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String info) {
                        // Stores "isChated" as true before opening the chat.
                        SP.putBoolean(App.getContext(), "isChated", true);
                        SugarConst.startPrivateChat(getContext(), mTargetId, null,true);
                        dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }
        });
        respectSelectBtn.setOnClickListener(v -> {
            // The isSelected check means a repeat tap neither unticks the item nor counts it
            // twice. The same holds for the four handlers below.
            if (!respectSelect.isSelected()) {
                respectSelect.setSelected(true);
                authNum += 1;
            }
        });
        socialSelectBtn.setOnClickListener(v -> {
            if (!socialSelect.isSelected()) {
                socialSelect.setSelected(true);
                authNum += 1;
            }
        });
        loveSelectBtn.setOnClickListener(v -> {
            if (!loveSelect.isSelected()) {
                loveSelect.setSelected(true);
                authNum += 1;
            }
        });
        attentionSelectBtn.setOnClickListener(v -> {
            if (!attentionSelect.isSelected()) {
                attentionSelect.setSelected(true);
                authNum += 1;
            }
        });
        guardSelectBtn.setOnClickListener(v -> {
            if (!guardSelect.isSelected()) {
                guardSelect.setSelected(true);
                authNum += 1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_auth;
    }
}
