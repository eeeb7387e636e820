// Stand-in for the Freshchat SDK's collection helpers (see com.freshchat.consumer.sdk.database.ParticipantDao).
package com.freshchat.consumer.sdk.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
