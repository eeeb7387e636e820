// Stand-in for the Microsoft Clarity session-recording SDK's entry class (com.microsoft.clarity:clarity,
// served by no registry here): custom tags are kept in memory, nothing leaves the device.
package com.microsoft.clarity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Clarity {
    /** The session's custom tags, by key. */
    public static final Map<String, String> customTags = new ConcurrentHashMap<>();

    private Clarity() {}

    public static boolean setCustomTag(String key, String value) {
        customTags.put(key, value);
        return true;
    }
}
