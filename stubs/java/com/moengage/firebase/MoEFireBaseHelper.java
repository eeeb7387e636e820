// Stand-in for the MoEngage Firebase module's helper (com.moengage:moe-android-sdk firebase, see
// com.moengage.core.MoEngage): hands an FCM data payload to the push module.
package com.moengage.firebase;

import android.content.Context;

import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        MoEPushHelper.getInstance().handlePushPayload(context, payload);
    }
}
