package com.microsoft.clarity.no;

/**
 * Hilt_PhoneBootReceiver: the base Hilt generates for PhoneBootReceiver. Hilt's receiver bases are all
 * alike, so it takes the injection on the first receive from Hilt_AlarmReceiver ({@link c}).
 */
public abstract class Hilt_PhoneBootReceiver extends Hilt_AlarmReceiver {
}
