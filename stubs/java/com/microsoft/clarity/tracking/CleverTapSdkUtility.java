// Stand-in for the CleverTap SDK utility that posts the app's CleverTap profile/events to AWS Kinesis
// (CleverTap is served by no registry here): each post is kept in memory, nothing leaves the device.
package com.microsoft.clarity.tracking;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CleverTapSdkUtility {
    /** The posts made: the posting app's package name and the time (ms) of the post. */
    public static final List<String> posts = new CopyOnWriteArrayList<>();

    private CleverTapSdkUtility() {}

    public static void postToKinesis(Context context) {
        posts.add(context.getPackageName() + "@" + System.currentTimeMillis());
    }
}
