// Stand-in for the Freshchat Android SDK (com.github.freshdesk:freshchat-android), which no registry
// serves: the chat client the app calls. It keeps the user, its properties, the sent messages and the
// tracked events in memory; conversations are opened as a local broadcast, as the SDK announces them.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Freshchat {
    public static final String FRESHCHAT_EVENTS = "com.freshchat.consumer.sdk.FreshchatEvents";
    public static final String FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED = "com.freshchat.consumer.sdk.MessageCountChanged";
    public static final String FRESHCHAT_ACTION_SHOW_CONVERSATIONS = "com.freshchat.consumer.sdk.ShowConversations";

    private static Freshchat instance;

    private final Context context;
    private FreshchatConfig config;
    private FreshchatNotificationConfig notificationConfig;
    private String externalId;
    private String restoreId;
    private final Map<String, String> userProperties = new HashMap<>();
    private final List<FreshchatMessage> sent = new ArrayList<>();
    private final List<FreshchatMessage> received = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Map<String, Object>> eventProperties = new ArrayList<>();

    private String pushRegistrationToken;

    private Freshchat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context);
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    /** Keeps the device's push token, through which the SDK reaches this device with agents' replies. */
    public void setPushRegistrationToken(String token) {
        this.pushRegistrationToken = token;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    public void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        requireInit();
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    public Freshchat setUserProperty(String key, String value) throws MethodNotAllowedException {
        requireInit();
        userProperties.put(key, value);
        return this;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getRestoreId() {
        return restoreId;
    }

    /** Counts the messages received and not read, in every channel or in the channels of the tags. */
    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    /**
     * This stub answers at once on the caller's thread by counting pushes kept by
     * handleFcmMessage, where the SDK answers asynchronously.
     */
    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        int count = 0;
        for (FreshchatMessage message : received) {
            if (tags == null || tags.isEmpty() || tags.contains(message.getTag())) {
                count++;
            }
        }
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, count);
    }

    /** A push is Freshchat's when its data names Freshchat as the source, as the SDK's pushes do. */
    public static boolean isFreshchatNotification(com.google.firebase.messaging.RemoteMessage message) {
        String source = message.getData().get("source");
        return source != null && source.startsWith("freshchat");
    }

    /** Keeps a Freshchat push as a received, unread message and announces the new unread count. */
    public static void handleFcmMessage(Context context, com.google.firebase.messaging.RemoteMessage message) {
        // Unlike the SDK, which shows a notification for the push, this stub shows nothing and
        // only records it.
        Freshchat chat = getInstance(context);
        Map<String, String> data = message.getData();
        chat.received.add(new FreshchatMessage().setTag(data.get("channel_name")).setMessage(data.get("body")));
        LocalBroadcastManager.getInstance(chat.context).sendBroadcast(new Intent(FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED));
    }

    public static void showConversations(Context context) {
        showConversations(context, new ConversationOptions());
    }

    /**
     * The SDK opens its conversation screen here; this stub starts no activity, and only
     * broadcasts the request and clears the matching unread pushes.
     */
    public static void showConversations(Context context, ConversationOptions options) {
        Freshchat chat = getInstance(context);
        chat.received.removeIf(message -> options.getTags().isEmpty() || options.getTags().contains(message.getTag()));
        Intent intent = new Intent(FRESHCHAT_ACTION_SHOW_CONVERSATIONS)
                .putStringArrayListExtra("tags", new ArrayList<>(options.getTags()))
                .putExtra("title", options.getFilteredViewTitle());
        LocalBroadcastManager.getInstance(chat.context).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(chat.context).sendBroadcast(new Intent(FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED));
    }

    /**
     * Kept in memory only; the SDK sends the message to the conversation.
     */
    public static void sendMessage(Context context, FreshchatMessage message) {
        getInstance(context).sent.add(message);
    }

    /**
     * The event is recorded with an empty property map and its properties kept apart; the SDK
     * reports the event to Freshchat.
     */
    public static void trackEvent(Context context, String name, Map<String, ?> properties) {
        getInstance(context).events.add(new Event(Event.EventName.byName(name), new HashMap<Event.Property, Object>()));
        getInstance(context).eventProperties.add(new HashMap<String, Object>(properties));
    }

    public static void resetUser(Context context) {
        Freshchat chat = getInstance(context);
        chat.externalId = null;
        chat.restoreId = null;
        chat.userProperties.clear();
        chat.sent.clear();
        chat.received.clear();
    }

    public List<FreshchatMessage> getSentMessages() {
        return sent;
    }

    /** Reads an event that the SDK broadcast on FRESHCHAT_EVENTS: its name and its properties. */
    public static Event getEventFromBundle(Bundle bundle) {
        String name = bundle.getString("event_name");
        if (name == null) {
            return null;
        }
        Map<Event.Property, Object> properties = new HashMap<>();
        for (Event.Property property : Event.Property.values()) {
            if (bundle.containsKey(property.name())) {
                properties.put(property, bundle.get(property.name()));
            }
        }
        return new Event(Event.EventName.byName(name), properties);
    }

    private void requireInit() throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat is not initialised");
        }
    }

    public interface UnreadCountCallback {
        void onResult(FreshchatCallbackStatus status, int count);
    }
}
