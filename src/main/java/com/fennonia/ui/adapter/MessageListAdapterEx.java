/*
 * Extends the RongIM chat message list to hide the sent status, the read receipts and the sender's
 * right-side icon, and to resolve the status of gift messages. Each add path first calls the
 * superclass and then passes the message to filterMsg, which queues gift messages whose extra is
 * still empty. Every notifyDataSetChanged runs checkMsg, which asks GiftModel for the status of
 * each queued message in one batch. The answers are written into each message's extra both locally
 * and through RongIM. isRequesting keeps batches from overlapping, and messages queued during a
 * batch are picked up once it finishes.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fennonia.commot.developers.rong.callback.OnReceiveMessageCallBack;
import com.fennonia.commot.developers.rong.message.GiftCardiacMessage;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.model.GiftModel;
import com.fennonia.model.impl.GiftModelImpl;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MessageListAdapterEx extends MessageListAdapter {
    /**
     * True from the start of a status batch until every answer in it has arrived.
     */
    private boolean isRequesting = false;
    /**
     * Gift messages still waiting for a status. requestEndMsg collects the ones answered in the
     * current batch and is replaced with a new list when the batch ends.
     */
    private final List<UIMessage> requestMsg = new ArrayList<>();
    private List<UIMessage> requestEndMsg = new ArrayList<>();
    /**
     * Created on first use by getGiftModel.
     */
    private GiftModel giftModel;

    public MessageListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
        if (data != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder != null) {
                // Received messages only lose the sent-status view. Sent messages also lose the
                // right-side icon. Read receipts are hidden in both cases.
                if (Message.MessageDirection.RECEIVE.equals(data.getMessageDirection())) {
                    holder.sentStatus.setVisibility(View.GONE);
                } else {
                    holder.rightIconView.setVisibility(View.GONE);
                    holder.sentStatus.setVisibility(View.GONE);
                }
                holder.readReceipt.setVisibility(View.GONE);
            }
        }
    }

    private GiftModel getGiftModel() {
        if (giftModel == null) {
            giftModel = new GiftModelImpl();
        }
        return giftModel;
    }

    @Override
    public void addCollection(Collection<UIMessage> collection) {
        super.addCollection(collection);
        // Each message in a non-empty collection is checked after the superclass has added the
        // whole collection.
        if (!CollectionUtils.isEmpty(collection)) {
            for (UIMessage message : collection) {
                filterMsg(message);
            }
        }
    }

    @Override
    public void add(UIMessage data) {
        super.add(data);
        filterMsg(data);
    }

    @Override
    public void add(UIMessage data, int position) {
        super.add(data, position);
        filterMsg(data);
    }

    private void filterMsg(UIMessage message) {
        String objName = message.getObjectName();
        String extra = message.getExtra();
        // Only the two gift object names qualify, and only while extra is empty, so a message that
        // already has a status is never queued again.
        if (("app:GoldGift".equals(objName) || "app:giftCardiac".equals(objName))
                && TextUtils.isEmpty(extra)) {
            MessageContent content = message.getContent();
            // Any content that isn't a GiftCardiacMessage is cast to GiftMessage, which relies on
            // the object-name check above.
            String keyId = content instanceof GiftCardiacMessage ? ((GiftCardiacMessage) content).getKeyId() : ((GiftMessage) content).getKeyId();
            boolean isMessage = message.getMessageDirection() == Message.MessageDirection.SEND;
            // For a sent gift that OnReceiveMessageCallBack.checkRefreshGift confirms,
            // "haveReceive" is set at once, locally and in RongIM, and no status request is made.
            if (isMessage && OnReceiveMessageCallBack.checkRefreshGift(message.getTargetId(), keyId)) {
                message.setExtra("haveReceive");
                RongIM.getInstance().setMessageExtra(message.getMessageId(), "haveReceive", null);
                return;
            }
            requestMsg.add(message);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        checkMsg();
    }

    private void checkMsg() {
        // The batch size is captured at the start. Every answer counts toward it, even an unmapped
        // code, so with 3 queued messages the third answer ends the batch.
        if (!isRequesting && !CollectionUtils.isEmpty(requestMsg)) {
            isRequesting = true;
            final int size = requestMsg.size();
            for (UIMessage message : requestMsg) {
                MessageContent content = message.getContent();
                String keyId = content instanceof GiftCardiacMessage ? ((GiftCardiacMessage) content).getKeyId() : ((GiftMessage) content).getKeyId();

                getGiftModel().getGiftStatus(keyId, code -> {
                    requestEndMsg.add(message);
                    // Code 0 maps to "haveReceiveOther", 2 to "timeOut", and 3 and 4 to
                    // "haveReceive". Any other code leaves extra unchanged, so the message stays
                    // without a status.
                    switch (code) {
                        case 0:
                            updateExtra(message, "haveReceiveOther");
                            break;
                        case 2:
                            updateExtra(message, "timeOut");
                            break;
                        case 3:
                        case 4:
                            updateExtra(message, "haveReceive");
                            break;
                    }
                    if (size <= requestEndMsg.size()) {
                        for (UIMessage uiMessage : requestEndMsg) {
                            requestMsg.remove(uiMessage);
                        }
                        requestEndMsg = new ArrayList<>();
                        isRequesting = false;
                        // notifyDataSetChanged already runs checkMsg and starts the next batch if
                        // messages were queued meanwhile. The explicit checkMsg after it then
                        // returns at once because isRequesting is true again.
                        notifyDataSetChanged();
                        checkMsg();
                    }
                });
            }
        }
    }

    /**
     * Sets extra on the in-memory message so the rebind shows it at once, and also stores it
     * through RongIM. The result callback ignores both success and error.
     */
    private void updateExtra(UIMessage message, String extra) {
        message.setExtra(extra);
        RongIM.getInstance().setMessageExtra(message.getMessageId(), extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
