/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: sends picked images as image messages (kept on the device, so the local file is also the remote one). */
package io.rong.imkit.manager;

import android.net.Uri;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager instance = new SendImageManager();

    public static SendImageManager getInstance() {
        return instance;
    }

    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> imageList, boolean isFull) {
        for (Uri uri : imageList) {
            ImageMessage image = ImageMessage.obtain(uri, uri, isFull);
            image.setRemoteUri(uri);
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, image), null, null, null);
        }
    }
}
