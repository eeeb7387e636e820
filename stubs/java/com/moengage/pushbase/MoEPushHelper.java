// Stand-in for the MoEngage Android SDK's push helper (com.moengage:moe-android-sdk pushbase, see
// com.moengage.core.MoEngage): tells MoEngage pushes apart, hands them to the registered listener and
// keeps them in the inbox.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.inbox.core.internal.InboxStore;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private PushMessageListener listener = new PushMessageListener();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    /** getInstance() */
    public static MoEPushHelper d() {
        return INSTANCE;
    }

    /** registerMessageListener(listener) */
    public void h(PushMessageListener listener) {
        this.listener = listener;
    }

    public PushMessageListener getMessageListener() {
        return listener;
    }

    /** A MoEngage payload carries the "push_from" key with the value "moengage". */
    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equalsIgnoreCase(payload.get("push_from"));
    }

    public void handlePushPayload(Context context, Map<String, String> payload) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        listener.onMessageReceived(context, bundle);
        InboxStore.add(context, payload);
    }
}
