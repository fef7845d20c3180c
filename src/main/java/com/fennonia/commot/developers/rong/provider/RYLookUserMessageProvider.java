/*
 * Renders a custom chat message as a bubble with a text line and a tappable view that opens the
 * profile of the user id carried in the message. newView inflates the layout and keeps both text
 * views in a ViewHolder stored as the view's tag. bindView reads that tag back for every message
 * shown in a reused view, so it depends on newView having built the view. The content may be a
 * JSON object with one translation per language, and bindView shows the one matching the saved app
 * language.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.Constant;
import com.fennonia.commot.developers.rong.message.RYLookUserMessage;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.ui.activity.me.PersonalActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RYLookUserMessage.class, showReadState = true)
public class RYLookUserMessageProvider extends IContainerItemProvider.MessageProvider<RYLookUserMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_look_user_ex, null);
        ViewHolder holder = new ViewHolder();
        holder.i_lu_text = view.findViewById(R.id.i_lu_text);
        holder.i_lu_look = view.findViewById(R.id.i_lu_look);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(RYLookUserMessage rc_lookUserMessage) {
        // Returns null; the two-argument overload below is the one that returns a summary, a fixed
        // string resource.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RYLookUserMessage data) {
        return new SpannableString(context.getString(R.string.New_member));
    }

    @Override
    public void onItemClick(View view, int i/*位置*/, RYLookUserMessage data, UIMessage uiMessage) {
        Logger.d(data.getContent() + "\n" + data.getUserId());
    }

    @Override
    public void bindView(View view, int i, RYLookUserMessage data, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();

        /**
         * 当前显示消息的发送方向，是为发送还是接收消息.
         */
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            view.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.i_lu_text.setTextColor(0xFFFFFFFF);
        } else {
            view.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.i_lu_text.setTextColor(0xFF1A1A1A);
        }
        /**
         * 布局中替换的显示内容.
         */
        String content = data.getContent();

        // Content wrapped in braces is read as a JSON object with the keys zh, cht and en. For
        // example, with the saved language equal to arr_language[2] the cht value is shown, and
        // any language other than entries 1 and 2 falls back to en. Other content is shown
        // unchanged.
        if (content.startsWith("{") && content.endsWith("}")) {
            JSONObject object = JSON.parseObject(content);
            String str = SysSp.readLanguage();
            if (str.equals(Constant.arr_language[1])) {//简体中文
                content = object.getString("zh");
            } else if (str.equals(Constant.arr_language[2])) {//繁体中文
                content = object.getString("cht");
            } else {//英文
                content = object.getString("en");
            }
            holder.i_lu_text.setText(content);
        } else {
            holder.i_lu_text.setText(content);
        }

        // The listener is set again on each bind because views are reused, so a tap opens the
        // profile for the message bound now, not an earlier one.
        holder.i_lu_look.setOnClickListener(v -> PersonalActivity.startThis(v.getContext(), data.getUserId()));
    }

    private static class ViewHolder {
        AppCompatTextView i_lu_text, i_lu_look;
    }
}
