/*
 * Dialog telling the user that someone sent them a gift; touching outside it does not close it.
 * setMessage stores the sender's id and name from a UserInfo and writes the title. The go-chat
 * button later uses those stored values to dismiss the dialog and open a private chat with that
 * sender.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.view.View;

import com.fennonia.app.SugarConst;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.databinding.DialogReceiveNewGiftBinding;
import com.fennonia.ui.listener.OnClickListenerEx;

import io.rong.imlib.model.UserInfo;

/**
 * @描述 收到礼物
 */
public class ReceiveNewGiftDialog extends BaseDialog1<DialogReceiveNewGiftBinding> {

    private String userId, name;

    public ReceiveNewGiftDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogReceiveNewGiftBinding getLayoutView() {
        return DialogReceiveNewGiftBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Must run before goChat is tapped, or startPrivateChat receives null id and name. The pronoun
     * for the sender is "her" when SugarConst.USER_IsBoy is true and "him" otherwise.
     */
    public void setMessage(UserInfo info) {
        userId = info.getUserId();
        name = info.getName();
        if (SugarConst.USER_IsBoy) {
            viewBinding.title.setText(String.format("用户%s给您发送了一份礼物，快去回复她的消息领取礼物吧！", name));
        } else {
            viewBinding.title.setText(String.format("用户%s给您发送了一份礼物，快去回复他的消息领取礼物吧！", name));
        }
    }

    /**
     * 重写父类方法禁止点击屏幕使弹窗消失
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initEvent() {
        viewBinding.goChat.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                dismiss();
                SugarConst.startPrivateChat(userId, name);
            }
        });
        // Cancel only closes the dialog, without opening a chat.
        viewBinding.cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getDialogWight() {
        return (int) (StatusBarUtils.getScreenWidth(getContext()) * 0.73);
    }
}
