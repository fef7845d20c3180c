/*
 * Replaces the IM kit's default image message item. newView inflates a custom layout holding a
 * thumbnail and a percentage label, and bindView fills it from the ImageMessage and the UIMessage
 * send state. Burn-after-reading messages get a blurred thumbnail instead of the plain one.
 * Tapping opens the kit's picture pager through an implicit intent that is restricted to this
 * app's package.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennonia.R;
import com.fennonia.widget.AsyncImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.utils.BitmapUtil;

/**
 * <pre>
 * 复写imkit图片消息类
 * 1.重写item布局，消息上添加百分比进度
 * 2.点击弹出全屏图片
 * </pre>
 */
@ProviderTag(messageContent = ImageMessage.class, showReadState = true)
public class RYImageMessageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    private static class ViewHolder {
        AsyncImageView img;
        TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message_ex, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.rc_msg);
        holder.img = view.findViewById(R.id.rc_img);

        view.setTag(holder);

        return view;
    }

    /**
     * 长按消息时执行的动作
     *
     * @param v           长按时所点击的消息界面的View
     * @param position    长按的消息位置
     * @param imageMessage 长按时对应的实体消息
     * @param message     长按的UIMessage
     */
    @Override
    public void onItemLongClick(View v, int position, ImageMessage imageMessage, UIMessage message) {
        super.onItemLongClick(v, position, imageMessage, message);
    }

    @Override
    public void onItemClick(View view, int i, ImageMessage imageMessage, UIMessage message) {
        if (imageMessage == null) {
            return;
        }

        // The action string targets the IM kit's picture pager screen. setPackage limits
        // resolution to activities inside this application.
        Intent intent = new Intent("io.rong.imkit.intent.action.picturepagerview");
        intent.setPackage(view.getContext().getPackageName());
        // The full Message is passed, not just the image content, so the pager receives the whole
        // message object.
        intent.putExtra("message", message.getMessage());
        view.getContext().startActivity(intent);
    }

    @Override
    public void bindView(View v, int position, ImageMessage imageMessage, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // For burn-after-reading messages, the thumbnail is loaded synchronously and blurred,
        // never shown plain. A load still pending for this row is cancelled, and if loading returns
        // null, the image view is cleared.
        if (imageMessage.isDestruct()) {
            Glide.with(holder.img).clear(holder.img);
            // 阅后即焚消息显示模糊缩略图
            Bitmap thumbBitmap = ImageLoader.getInstance().loadImageSync(imageMessage.getThumUri().toString());
            if (thumbBitmap != null) {
                // The blur radius comes from the dp5 dimension resource, so it scales with screen
                // density.
                Bitmap bitmap = BitmapUtil.getBlurryBitmap(v.getContext(), thumbBitmap, v.getContext().getResources().getDimensionPixelOffset(R.dimen.dp5), 0.2f);
                holder.img.setBitmap(bitmap);
            } else {
                holder.img.setBitmap(null);
            }
        } else {
            // The plain thumbnail is set from the message's thumbnail URI.
            holder.img.setResource(imageMessage.getThumUri(), false);
        }

        int progress = message.getProgress();
        // The percentage shows only while the message is still sending and below 100, for example
        // "45%". The label is explicitly hidden in every other case so a recycled row does not
        // keep a stale value.
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && (progress < 100)) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }
    }


    /**
     * 获得会话项内容
     *
     * @param data 消息内容实体
     * @return 会话内容
     */
    @Override
    public Spannable getContentSummary(ImageMessage data) {
        // This overload gives no summary. The Context overload below supplies the text.
        return null;
    }

    /**
     * 获得会话项内容
     *
     * @param context 应用上下文
     * @param data    消息内容实体
     * @return 会话内容
     */
    @Override
    public Spannable getContentSummary(Context context, ImageMessage data) {
        // The summary is the kit's localized placeholder string for image content.
        return new SpannableString(context.getString(R.string.rc_message_content_image));
    }
}
