/*
 * Replaces the IM kit's default location message item with a custom layout showing a map snapshot
 * and the point-of-interest text. The snapshot is loaded only from a local file URI, and any other
 * URI shows the view's default drawable. Tapping opens the AMap preview activity, in 2D or full
 * form depending on a boolean resource, but only when the AMap network location class can be
 * loaded.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennonia.R;
import com.fennonia.widget.AsyncImageView;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.imkit.plugin.location.AMapPreviewActivity2D;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.LocationMessage;

/**
 * <pre>
 * 复写imkit定位消息类
 * 1.重写item布局
 * 2.点击弹出大图地图
 * </pre>
 */
@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class RYLocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {
    private static class ViewHolder {
        AsyncImageView img;
        TextView title;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated without a parent, and the holder is attached as the tag for
        // bindView to read.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_location_message_ex, null);

        ViewHolder holder = new ViewHolder();
        holder.img = view.findViewById(R.id.rc_img);
        holder.title = view.findViewById(R.id.rc_content);

        view.setTag(holder);
        return view;

    }

    @Override
    public void onItemClick(final View view, int position, final LocationMessage content, final UIMessage uiMessage) {
        try {
            // 未集成高德定位时抛出异常
            Class.forName("com.amap.api.netlocation.AMapNetworkLocationClient");
            Intent intent;
            // The rc_location_2D boolean resource chooses between the 2D and the full preview
            // activity.
            if (RongContext.getInstance().getResources().getBoolean(R.bool.rc_location_2D)) {
                intent = new Intent(view.getContext(), AMapPreviewActivity2D.class);
            } else {
                intent = new Intent(view.getContext(), AMapPreviewActivity.class);
            }

            // The whole LocationMessage is passed under the "location" key for the preview screen
            // to read.
            intent.putExtra("location", uiMessage.getContent());
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity even if the view's context is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            RLog.i("RYLocationMessageItemProvider", "Not default AMap Location");
            RLog.e("RYLocationMessageItemProvider", "onItemClick", e);
        }

    }

    @Override
    public void onItemLongClick(View view, int i, LocationMessage locationMessage, UIMessage message) {
        super.onItemLongClick(view, i, locationMessage, message);
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        Uri uri = content.getImgUri();

        RLog.d("RYLocationMessageItemProvider", "uri = " + uri);
        // Only a "file" URI is loaded. A null URI, or one with another scheme such as http or
        // content, falls back to the default drawable, so a recycled row never keeps an old image.
        if (uri != null && "file".equals(uri.getScheme())) {
            holder.img.setResource(uri, false);
        } else {
            holder.img.setDefaultDrawable();
        }

        // The title is always reset, even when the POI text is null, so stale text from a reused
        // row is replaced.
        holder.title.setText(content.getPoi());
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        // This overload gives no summary. The Context overload below returns the localized
        // location placeholder.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, LocationMessage data) {
        String content = context.getResources().getString(R.string.rc_message_content_location);
        return new SpannableString(content);
    }

}
