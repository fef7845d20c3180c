/* Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves. Its server cannot be had, so the IM lives on the
   device: connect takes the app server's token (the user id is the token up to its first '@' or ';'), conversations and messages
   are kept in memory, and deliverMessage is the path by which the server would hand over an incoming message. */
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN("unknown"), NOT_CONNECTED("not connected"), PARAMETER_ERROR("parameter error"),
        NOT_IN_DISCUSSION("not in discussion"), NOT_FOUND("not found");

        private final String msg;

        ErrorCode(String msg) {
            this.msg = msg;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_USER_BLOCKED(31009), RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SIGN_OUT
        }
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    /** Told of every change to the store (message null when many changed), e.g. by IMKit's views. */
    public interface OnStoreChangedListener {
        void onStoreChanged(Message message);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final List<OnStoreChangedListener> storeListeners = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener receiveListener;

    private Context context;
    private String appKey;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private int lastMessageId;

    static {
        // Only these four content types are built in. RongCloud registers more message types of
        // its own, so decode gives null here for those until registerMessageType is called.
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, ImageMessage.class, LocationMessage.class, VoiceMessage.class)) {
            registerMessageType(c);
        }
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey) {
        instance.context = context.getApplicationContext();
        instance.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) messageTypes.put(tag.value(), type);
    }

    /** Rebuilds a registered message type from its encoded bytes; null for an unknown type. */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = objectName == null ? null : messageTypes.get(objectName);
        if (type == null || data == null) return null;
        try {
            Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (Exception e) {
            return null;
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    public static void connect(String token, ConnectCallback callback) {
        instance.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        // Any nonempty token connects, with no check, whereas RongCloud's server rejects a token
        // it did not issue and reports RC_CONN_TOKEN_INCORRECT.
        String userId = token.split("[@;]", 2)[0];
        synchronized (this) {
            if (currentUserId != null && !currentUserId.equals(userId)) {
                conversations.clear();
                messages.clear();
            }
            currentUserId = userId;
        }
        // The status goes straight to CONNECTED, and the callbacks run on the caller's thread
        // before connect returns. RongCloud instead connects over the network and calls back
        // later.
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
        notifyStore(null);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
    }

    /**
     * Only changes the status and leaves conversations and messages in memory, whereas RongCloud's
     * logout closes the server connection and stops push delivery.
     */
    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    /**
     * The listener is dropped, so typing status is never reported, unlike RongCloud, which keeps
     * it and calls it when a peer's typing status changes.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
    }

    public static void addStoreListener(OnStoreChangedListener listener) {
        if (!storeListeners.contains(listener)) storeListeners.add(listener);
    }

    public static void removeStoreListener(OnStoreChangedListener listener) {
        storeListeners.remove(listener);
    }

    private void notifyStore(Message message) {
        for (OnStoreChangedListener l : storeListeners) l.onStoreChanged(message);
    }

    public void setCustomServiceHumanEvaluateListener(Object listener) {
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private synchronized Message store(Message m) {
        m.setMessageId(++lastMessageId);
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) messages.put(k, list = new ArrayList<>());
        list.add(m);
        Conversation c = conversations.get(k);
        if (c == null) conversations.put(k, c = new Conversation(m.getConversationType(), m.getTargetId()));
        c.setLatestMessage(m);
        if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()
                && (flagOf(m.getContent()) & 2) != 0) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return m;
    }

    private Message build(Conversation.ConversationType type, String targetId, String senderId, Message.MessageDirection direction, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderId);
        m.setMessageDirection(direction);
        long now = System.currentTimeMillis();
        m.setSentTime(now);
        m.setReceivedTime(now);
        return m;
    }

    /**
     * Nothing goes over the network. A message to a nonempty target succeeds at once whenever the
     * status is CONNECTED, and any failure reports NOT_CONNECTED, whereas RongCloud reports the
     * server's result asynchronously.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setSentStatus(Message.SentStatus.SENDING);
        boolean persisted = (flagOf(message.getContent()) & 1) != 0;
        if (persisted) store(message);
        if (callback != null) callback.onAttached(message);
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || TextUtils.isEmpty(message.getTargetId())) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (persisted) notifyStore(message);
            if (callback != null) callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (persisted) notifyStore(message);
        if (callback != null) callback.onSuccess(message);
    }

    /** The server's delivery of an incoming message: content as the sender's client encoded it. Stored (unless its tag says NONE)
     *  and handed to the registered receive listeners. Returns null for an unregistered type. */
    public Message deliverMessage(Conversation.ConversationType type, String targetId, String senderUserId, String objectName, byte[] content) {
        MessageContent decoded = decode(objectName, content);
        if (decoded == null) return null;
        Message m = build(type, targetId, senderUserId, Message.MessageDirection.RECEIVE, decoded);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        if ((flagOf(decoded) & 1) != 0) store(m);
        if (receiveListener != null) receiveListener.onReceived(m, 0);
        for (OnReceiveMessageListener l : receiveListeners) l.onReceived(m, 0);
        notifyStore(m);
        return m;
    }

    /** deliverMessage for a content object: it travels encoded, as it would over the wire. */
    public Message deliverMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return deliverMessage(type, targetId, senderUserId, tag == null ? null : tag.value(), content.encode());
    }

    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, ResultCallback<Message> callback) {
        Message m = build(type, targetId, senderUserId, Message.MessageDirection.RECEIVE, content);
        if (receivedStatus != null) m.setReceivedStatus(receivedStatus);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        store(m);
        notifyStore(m);
        if (callback != null) callback.onSuccess(m);
        return m;
    }

    public Message insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, ResultCallback<Message> callback) {
        Message m = build(type, targetId, currentUserId, Message.MessageDirection.SEND, content);
        m.setSentStatus(sentStatus);
        store(m);
        notifyStore(m);
        if (callback != null) callback.onSuccess(m);
        return m;
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : conversations.values()) {
            if (types.length == 0 || wanted.contains(c.getConversationType())) result.add(c);
        }
        Collections.sort(result, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    /**
     * The callback runs synchronously on the caller's thread, whereas RongCloud's result callbacks
     * arrive asynchronously.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        callback.onSuccess(getConversationList(types));
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : getConversationList(types)) count += c.getUnreadMessageCount();
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) c.setUnreadMessageCount(0);
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) for (Message m : list) m.getReceivedStatus().setRead();
        }
        notifyStore(null);
        if (callback != null) callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        notifyStore(null);
        if (callback != null) callback.onSuccess(removed);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            messages.remove(key(type, targetId));
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) {
                c.setLatestMessage(null);
                c.setUnreadMessageCount(0);
            }
        }
        notifyStore(null);
        if (callback != null) callback.onSuccess(true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Set<Integer> ids = new java.util.HashSet<>();
            for (int id : messageIds) ids.add(id);
            for (Map.Entry<String, List<Message>> e : messages.entrySet()) {
                List<Message> list = e.getValue();
                boolean changed = false;
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (ids.contains(list.get(i).getMessageId())) {
                        list.remove(i);
                        changed = true;
                    }
                }
                Conversation c = conversations.get(e.getKey());
                if (changed && c != null) c.setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
            }
        }
        notifyStore(null);
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c == null) conversations.put(key(type, targetId), c = new Conversation(type, targetId));
            c.setTop(isTop);
        }
        notifyStore(null);
        if (callback != null) callback.onSuccess(true);
    }

    public synchronized Message getMessage(int messageId) {
        for (List<Message> list : messages.values()) {
            for (Message m : list) if (m.getMessageId() == messageId) return m;
        }
        return null;
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        Message m = getMessage(messageId);
        if (m != null) m.setExtra(extra);
        if (callback != null) callback.onSuccess(m != null);
    }

    /** Messages older than oldestMessageId (-1: from the newest), newest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> list = messages.get(key(type, targetId));
        List<Message> result = new ArrayList<>();
        for (int i = list == null ? -1 : list.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = list.get(i);
            if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) result.add(m);
        }
        return result;
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        callback.onSuccess(getHistoryMessages(type, targetId, oldestMessageId, count));
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) c.setDraft(content);
        }
        if (callback != null) callback.onSuccess(true);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        Conversation c = getConversation(type, targetId);
        callback.onSuccess(c == null ? null : c.getDraft());
    }

    /**
     * Always NOT_IN_BLACK_LIST, whatever the user, whereas RongCloud asks its server.
     */
    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        callback.onSuccess(BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    /**
     * Always fails with NOT_IN_DISCUSSION, whereas RongCloud fetches the discussion from its
     * server.
     */
    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        callback.onError(ErrorCode.NOT_IN_DISCUSSION);
    }

    /**
     * Always fails with NOT_FOUND, whereas RongCloud fetches the profile from its server.
     */
    public void getPublicServiceProfile(Conversation.PublicServiceType type, String publicServiceId, ResultCallback<PublicServiceProfile> callback) {
        callback.onError(ErrorCode.NOT_FOUND);
    }
}
