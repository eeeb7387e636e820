/*
 * Handles alarm broadcasts by checking which extra the intent carries. A break-slot or slot bundle
 * leads to slot notifications, off-duty handling and re-queued slot alarms. The location inspector
 * and location backup cron alarms check how old the last stored location is, then send or upload a
 * fresh one. The inspector re-arms itself through scheduleLocationInspector on every firing and
 * cancels itself when the login and preference checks fail; the cron re-arms through
 * scheduleNextLocBackupCron only when its interval extra is present. Location sends go through
 * sendLocationWithCallback, whose callbacks build a device status map, log it and pass it to
 * showLocationFailNotification, which picks a failure notice in a fixed priority order.
 */
package in.miberel.gandalf.utils.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.f;
import com.microsoft.clarity.Em.m;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Vn.SlotTiming;
import com.microsoft.clarity.Vn.LocationServiceUtils;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.Vn.AlarmHelper;
import com.microsoft.clarity.Vn.LocationHelpers;
import com.microsoft.clarity.Yn.SetOffDutyEvent;
import com.microsoft.clarity.lo.NotificationPayload;
import com.microsoft.clarity.no.Hilt_AlarmReceiver;
import com.microsoft.clarity.ri.b;
import analytics.Analytics;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.features.common.home_v3.workers.SetOffDutyWorker;
import in.miberel.gandalf.features.common.slots.models.SlotData;
import in.miberel.gandalf.features.common.slots.workers.SetPendingSlotAlarmsWorker;
import in.miberel.gandalf.offduty.workers.OffDutyFailureProcedureWork;
import in.miberel.gandalf.services.location.service.MiberelLocationService;
import in.miberel.gandalf.utils.locations.workers.LocUploadWorker;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Instrumented
public class AlarmReceiver extends Hilt_AlarmReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        try {
            // Only one branch runs per broadcast, and they are checked in this order, so an intent
            // that carries both BREAK and SLOT_DATA is handled only as a break. Each handled extra
            // is removed from the intent afterwards.
            if (intent.hasExtra("BREAK")) {
                handleBreakSlot(context, intent.getBundleExtra("BREAK"));
                intent.removeExtra("BREAK");

            } else if (intent.hasExtra("SLOT_DATA")) {
                handleSlotData(context, intent.getBundleExtra("SLOT_DATA"));
                intent.removeExtra("SLOT_DATA");

            } else if (intent.hasExtra("ALARM_LOCATION_INSPECTOR")) {
                Analytics.trackEvent("LOCATION_INSPECTOR_ALARM_INV");
                // The next inspector tick is armed before the login check, using the current
                // elapsedRealtime as its base. If the check below fails, the else branch cancels
                // that same alarm, so this order is what lets the chain stop.
                scheduleLocationInspector(context, SystemClock.elapsedRealtime());
                if (com.microsoft.clarity.mo.LoginState.a_4.c() && com.microsoft.clarity.ti.RiderPreferences.B().Q()) {
                    long lastLocationNanos = com.microsoft.clarity.ti.RiderPreferences.B().W();
                    // Converts the nanosecond difference to milliseconds: 5_000_000_000 ns gives
                    // 5000 ms. The stored value is compared with elapsedRealtimeNanos, which
                    // restarts at boot, so a value stored before a reboot gives a negative age.
                    long locAgeMs = (SystemClock.elapsedRealtimeNanos() - lastLocationNanos) / 1_000_000;
                    LogInstrumentation.d("AlarmReceiver", "~ ~ ~ ALARM_LOC_INSPECTOR FIRED: Last loc age:" + locAgeMs + " ms");

                    com.microsoft.clarity.ti.SettingsHelper.k();
                    com.microsoft.clarity.ti.PreferenceStore instance = com.microsoft.clarity.ti.PreferenceStore.a_4;
                    boolean isBikeTaxiEnabled = instance.b("IS_BIKE_TAXI_MODE_ENABLED");
                    // The same bike-taxi-dependent value is the staleness gap here and the tick
                    // interval in scheduleLocationInspector, so a location older than one tick
                    // triggers a send.
                    long locSuppressionGapMs = com.microsoft.clarity.ti.SettingsHelper.m(isBikeTaxiEnabled);
                    // A negative age counts as stale too. With a gap of 60000 ms, an age of 75000
                    // ms sends the location, logs the gap and checks bike-taxi expiry with the
                    // same millisecond age, while an age of 30000 ms sends nothing.
                    if (locAgeMs < 0 || locAgeMs >= locSuppressionGapMs) {
                        sendLocationWithCallback(context);
                        b.B("LAST_LOC_SENT_HAS_GAP", "gap", String.valueOf(locAgeMs));
                        checkBikeTaxiExpiry(context, locAgeMs);
                    }

                } else {
                    LogInstrumentation.d("AlarmReceiver", "~ ~ ~ ALARM_LOC_INSPECTOR CANCELLING ~ ~ ~");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // With a null AlarmManager the cancel is skipped, but STOP_LOC_INS_OF_LG is
                    // still tracked.
                    if (alarmManager != null) {
                        // Uses the same PendingIntent the inspector is scheduled with. AlarmManager
                        // cancels only an alarm whose PendingIntent matches this one.
                        PendingIntent pendingIntent = buildInspectorPendingIntent();
                        alarmManager.cancel(pendingIntent);
                    }
                    Analytics.trackEvent("STOP_LOC_INS_OF_LG");
                }

            } else if (intent.hasExtra("ALARM_LOC_BACKUP_CRON")) {
                // cronState.a() gates only the analytics events in this branch; the freshness
                // check and the upload run whatever it returns.
                com.microsoft.clarity.bn.LocationCronSettings cronState = com.microsoft.clarity.bn.LocationCronSettings.a_4;
                if (cronState.a()) {
                    Analytics.trackEvent("LOC_CRON_TRIGGERED");
                }
                if (com.microsoft.clarity.mo.LoginState.a_4.c() && com.microsoft.clarity.ti.RiderPreferences.B().Q()) {
                    // Only intents that carry the interval extra re-arm the cron, so a cron intent
                    // without it fires just once.
                    if (intent.hasExtra("ALARM_LOC_BACKUP_CRON_INTERVAL")) {
                        scheduleNextLocBackupCron();
                    }
                    long lastLocationNanos = com.microsoft.clarity.ti.RiderPreferences.B().W();
                    // Unlike the inspector branch, this difference stays in nanoseconds; the
                    // logged seconds are derived from it, and the threshold below is converted to
                    // nanoseconds to match.
                    long locAgeMs = SystemClock.elapsedRealtimeNanos() - lastLocationNanos;
                    long locAgeSec = TimeUnit.NANOSECONDS.toSeconds(locAgeMs);
                    LogInstrumentation.d("AlarmReceiver", "~ ~ ~ ALARM_LOC_BACKUP_CRON FIRED: Last loc age:" + locAgeSec + "sec");

                    // Log freshness as an app event
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("last_loc_age_sec", locAgeSec);
                    if (cronState.a()) {
                        Analytics.trackEvent("LOC_CRON_CHECK_FRESHNESS", map);
                    }

                    // The remote-config frequency is in milliseconds. A frequency of 300000 ms
                    // becomes 300_000_000_000 ns, so an age of 400 s enqueues LocUploadWorker and
                    // an age of 200 s does not. A negative age also enqueues it.
                    if (locAgeMs < 0 || locAgeMs > TimeUnit.MILLISECONDS.toNanos(FirebaseRemoteConfig.getInstance().getLong("LOC_BACKUP_CRON_FREQ"))) {
                        LocUploadWorker.Companion.enqueue();
                    }

                } else {
                    LogInstrumentation.d("AlarmReceiver", "~ ~ ~ ALARM_LOC_BACKUP_CRON CANCELLING ~ ~ ~");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager != null) {
                        // Uses the same LocationServiceAlarms.d() PendingIntent that
                        // scheduleNextLocBackupCron arms, so the cancel matches that alarm.
                        alarmManager.cancel(com.microsoft.clarity.Vn.LocationServiceAlarms.d());
                    }
                }
            }
        } catch (Exception ex) {
            // A ClassNotFoundException is recorded as a new exception with a fixed message and an
            // empty cause, not as the caught instance; every other exception is recorded as
            // caught. Nothing is rethrown, so the broadcast ends normally.
            if (ex instanceof ClassNotFoundException) {
                // Record exception to FC
                FirebaseCrashlytics.getInstance().recordException(new ClassNotFoundException("ClassNotFoundException", new ClassNotFoundException()));
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Reads a SlotData from the "SlotData" key of the BREAK bundle; if the read fails or finds
     * nothing, slotData stays null and the method does nothing. intentUniqueId defaults to 0 here,
     * so a break notice is considered only when the bundle sets it to 2.
     */
    public final void handleBreakSlot(final Context context, final Bundle bundle) {
        SlotData slotData = null;
        try {
            slotData = (SlotData) bundle.getSerializable("SlotData");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (slotData != null) {
            // When onOrOffDuty is missing it reads as false, so the on-duty branch below is never
            // taken.
            final boolean isRiderOnOrOffDuty = bundle.getBoolean("onOrOffDuty", false);
            final int intentUniqueId = bundle.getInt("intentUniqueId", 0);
            final boolean isBreak = bundle.getBoolean("isBreak", false);
            if (slotData.getSlotId() != null && isRiderOnOrOffDuty && !com.microsoft.clarity.ti.RiderPreferences.B().Q()
                    && !com.microsoft.clarity.ti.RiderPreferences.B().I()) {
                // If the end-time check fails, only SlotTiming.i() runs and no notification is
                // shown.
                if (StringUtils.i(slotData.getSlotEndTime())) {
                    if (isBreak && intentUniqueId == 2) {
                        SlotTiming.i();
                        if (SlotTiming.e(slotData)) {
                            // When SlotTiming.e accepts the slot, the first booked slot stored for
                            // the same date replaces the incoming one, and its start time picks
                            // the message: past the start shows the Sh string, otherwise y1. An
                            // empty list shows nothing.
                            List<SlotData> slotArrayList = BaseActivity.getBaseActivity().readAllSlotData(slotData.getSlotDate(), "booked");
                            if (slotArrayList.size() > 0) {
                                slotData = slotArrayList.get(0);
                                // The start time is converted to a millisecond value so that it
                                // can be compared with System.currentTimeMillis().
                                long breakSlotStartDateInMillis = com.microsoft.clarity.Zn.DateTimeUtils.b(slotData.getSlotStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true);
                                if (System.currentTimeMillis() > breakSlotStartDateInMillis) {
                                    showSlotNotification(context, slotData, StringUtils.c(n.Sh), true);
                                } else {
                                    showSlotNotification(context, slotData, StringUtils.c(n.y1), true);
                                }
                            }
                        } else {
                            showSlotNotification(context, slotData, StringUtils.c(n.y1), true);
                        }
                    }
                } else {
                    SlotTiming.i();
                }
            } else if (!isRiderOnOrOffDuty && com.microsoft.clarity.ti.RiderPreferences.B().y() == 0L) {
                if (!com.microsoft.clarity.ti.RiderPreferences.B().K()) {
                    CommonUtils.B(new SetOffDutyEvent(1));
                } else {
                    List<SlotData> slotArrayList = BaseActivity.getBaseActivity().readAllSlotData(null, "booked");
                    if (slotArrayList.size() > 0) {
                        handleOffDutyFailure(context, slotArrayList);
                    }
                }
            }
        }
    }

    /**
     * A missing intentUniqueId defaults to 2 here, unlike in handleBreakSlot. The slot is reloaded
     * by id, so its notified flag and end time come from storage rather than from the bundle.
     * Every deserialization failure is recorded to Crashlytics, and an InvalidClassException also
     * prints its stack trace.
     */
    public final void handleSlotData(final Context context, final Bundle bundle) {
        SlotData slotData = null;
        try {
            slotData = (SlotData) bundle.getSerializable("SlotData");
        } catch (Exception ex) {
            if (ex instanceof InvalidClassException) {
                ex.printStackTrace();
                // Record exception to FC
                FirebaseCrashlytics.getInstance().recordException(ex);
            } else {
                // Record exception to FC
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        if (slotData != null) {
            final boolean isRiderOnOrOffDuty = bundle.getBoolean("onOrOffDuty", false);
            final int intentUniqueId = bundle.getInt("intentUniqueId", 2);
            if (slotData.getSlotId() != null && isRiderOnOrOffDuty && !com.microsoft.clarity.ti.RiderPreferences.B().Q()
                    && !com.microsoft.clarity.ti.RiderPreferences.B().I()) {
                final SlotData currentSlot = BaseActivity.getBaseActivity().getSlotById(slotData.getSlotId());
                if (currentSlot != null && StringUtils.i(currentSlot.getSlotEndTime())) {
                    // For id 1 on a slot not yet notified, the message includes the minutes left
                    // until start; toMinutes truncates, so 12 min 50 s gives 12. For id 2 the
                    // started message shows only once the start time is reached, that is, when the
                    // difference is zero or more.
                    if (!currentSlot.isSlotNotified() && intentUniqueId == 1) {
                        long slotStartTimeInMillis = com.microsoft.clarity.Zn.DateTimeUtils.b(currentSlot.getSlotStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true);
                        long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(slotStartTimeInMillis - System.currentTimeMillis());
                        showSlotNotification(context, slotData, context.getString(n.Xh, com.microsoft.clarity.Zn.DateTimeUtils.E(minutesLeft)), false);

                    } else if (intentUniqueId == 2) {
                        long startTime = com.microsoft.clarity.Zn.DateTimeUtils.b(slotData.getSlotStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true);
                        long timeDifference = System.currentTimeMillis() - startTime;
                        if (timeDifference >= 0) {
                            showSlotNotification(context, slotData, StringUtils.c(n.Sh), false);
                        }
                    }
                    // Runs after either notification branch whenever the stored slot passes the
                    // checks, and re-queues alarm setup for just this slot as a one-element JSON
                    // list.
                    List<SlotData> list = new ArrayList<>();
                    list.add(slotData);
                    String slotList = GsonInstrumentation.toJson(new com.google.gson.Gson(), list);
                    SetPendingSlotAlarmsWorker.Companion.enqueue(context, slotList, false);
                }
            } else if (!isRiderOnOrOffDuty && com.microsoft.clarity.ti.RiderPreferences.B().y() == 0L) {
                // Shows the k8 message first, then makes the same K() split as handleBreakSlot,
                // except that this path also enqueues SetOffDutyWorker for the slot.
                CommonUtils.v(StringUtils.c(n.k8));
                if (!com.microsoft.clarity.ti.RiderPreferences.B().K()) {
                    CommonUtils.B(new SetOffDutyEvent(1));
                    // The slot has ended: SetOffDutyWorker asks again until an off duty is pending, then follows it up.
                    SetOffDutyWorker.Enqueuer.enqueue(slotData.getSlotId());
                } else {
                    List<SlotData> slotArrayList = BaseActivity.getBaseActivity().readAllSlotData(null, "booked");
                    if (slotArrayList.size() > 0) {
                        handleOffDutyFailure(context, slotArrayList);
                    }
                }
            }
        }
    }

    /**
     * Depending on the FeatureShadowConfig check, either enqueues OffDutyFailureProcedureWork or
     * calls f.y with the slot list and 1. PhoneBootReceiver.rescheduleSlotAlarms makes the same
     * choice.
     */
    public final void handleOffDutyFailure(Context context, List<SlotData> slotArrayList) {
        if (com.microsoft.clarity.Zm.FeatureShadowConfig.a.a()) {
            OffDutyFailureProcedureWork.Companion.enqueue(context);
        } else {
            com.microsoft.clarity.eo.f.y(context, slotArrayList, 1);
        }
    }

    /**
     * Arms a single cron tick. setAndAllowWhileIdle is one-shot, so the next tick comes only when
     * onReceive calls this method again for an intent that carries the interval extra.
     */
    public final void scheduleNextLocBackupCron() {
        Context context = RiderApplication.requireInstance();
        boolean runInDoze = FirebaseRemoteConfig.getInstance().getBoolean("LOC_BACKUP_CRON_ALLOW_IN_DOZE");
        long intervalMs = FirebaseRemoteConfig.getInstance().getLong("LOC_BACKUP_CRON_FREQ");
        // With an interval of 300000 ms and idle firing allowed, the alarm wakes the device about
        // 300 s later on the elapsed-realtime clock. With an interval of 0 or idle firing
        // disallowed, no alarm is set and any existing one is left in place.
        if (intervalMs > 0 && runInDoze) {
            LogInstrumentation.d("AlarmReceiver", "init scheduleNextAlarmWhileIdle");
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = com.microsoft.clarity.Vn.LocationServiceAlarms.d();
            // A safety step for cancelling the existing pending intent of same matching criteria
            alarmManager.cancel(pendingIntent);
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + intervalMs, pendingIntent);
            if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a()) {
                Analytics.trackEvent("LOC_CRON_SCHED_NEXT_TICK");
            }
        }

    }

    /**
     * locAgeMs is in milliseconds, coming from the inspector branch. Expiry is set only when the
     * remote flag is on, the age reaches the threshold, bike-taxi mode is on and
     * getActiveSlotEndTime() returns 0. The expired flag is stored before the notification is
     * shown.
     */
    public final void checkBikeTaxiExpiry(Context context, long locAgeMs) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("BIKE_TAXI_EXPIRY_ENABLED") && locAgeMs >= FirebaseRemoteConfig.getInstance().getLong("BIKE_TAXI_LOC_GAP_THRESHOLD")) {
            com.microsoft.clarity.ti.PreferenceStore instance = com.microsoft.clarity.ti.PreferenceStore.a_4;
            if (instance.b("IS_BIKE_TAXI_MODE_ENABLED") && BaseActivity.getBaseActivity().getActiveSlotEndTime() == 0L) {
                instance.q("IS_BIKE_TAXI_MODE_EXPIRED", true);
                showBikeTaxiExpiredNotification(context);
            }
        }
    }

    /**
     * Builds the expiry notice with an intent to MainActivity. The sound setting chooses between a
     * raw-resource sound on the "Urgent Alerts" channel and no sound on "Default", and the
     * analytics params record which was chosen.
     */
    public final void showBikeTaxiExpiredNotification(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        NotificationPayload notificationBuilder = new NotificationPayload();
        notificationBuilder.A(context.getString(n.l1));
        notificationBuilder.x(context.getString(n.k1));
        Intent pendingIntent = new Intent(context, MainActivity.class);
        notificationBuilder.w(pendingIntent);
        notificationBuilder.v(23);

        if (com.microsoft.clarity.ti.SettingsHelper.z(context)) {
            Uri uri = Uri.parse("android.resource://" + com.microsoft.clarity.co.AppId.b() + "/" + m.b);
            notificationBuilder.z(uri);
            notificationBuilder.s("Urgent Alerts");
            params.put("isSoundEnabled", String.valueOf(true));
        } else {
            notificationBuilder.z(null);
            notificationBuilder.s("Default");
            params.put("isSoundEnabled", String.valueOf(false));
        }
        notificationBuilder.D(false);
        notificationBuilder.r(true);
        notificationBuilder.y(2);
        notificationBuilder.u(4);
        notificationBuilder.t(f.t0);

        // The same vibration array is used in showLocationFailNotification.
        long[] vibratePattern = new long[]{0, 200, 200, 200, 1000};
        notificationBuilder.E(vibratePattern);
        com.microsoft.clarity.ko.NotificationUtils.f(notificationBuilder);
        Analytics.trackEvent("BIKE_TAXI_EXPIRED_NOTIF_SHOWN", params);
    }

    /**
     * Posts a system notification only when the context is null, K() is true or the application
     * reports no current activity; otherwise the call has no effect. isImage selects
     * NotificationUtils.h instead of i.
     */
    public final void showSlotNotification(Context context, SlotData slotData, String msgStr, boolean isImage) {
        if (context == null || com.microsoft.clarity.ti.RiderPreferences.B().K()
                || ((RiderApplication) context.getApplicationContext()).getCurrentActivity() == null) {
            if (isImage) {
                com.microsoft.clarity.ko.NotificationUtils.h(slotData, context, msgStr, true);
            } else {
                com.microsoft.clarity.ko.NotificationUtils.i(slotData, context, msgStr, true);
            }
        }
    }

    /**
     * Both callbacks run the same three steps and differ only in the ping status: a() records it
     * as false and onSuccess as true. The snapshot is logged before showLocationFailNotification
     * adds isSoundEnabled and isIdle to the same map.
     */
    public static void sendLocationWithCallback(Context context) {
        com.microsoft.clarity.Wn.a.b(new com.microsoft.clarity.co.SyncCallback() {

            @Override
            public void a() {
                HashMap data = getDeviceStatus(context, false);
                sendSnapshot(data);
                handleFailureAlert(context, data);
            }

            @Override
            public void onSuccess() {
                HashMap data = getDeviceStatus(context, true);
                sendSnapshot(data);
                handleFailureAlert(context, data);
            }
        });

    }

    public static HashMap getDeviceStatus(Context context, boolean pingStatus) {
        return buildDeviceStatus(context, pingStatus);
    }

    public static void sendSnapshot(HashMap hashMap) {
        logDeviceSnapshot(hashMap);
    }

    public static void handleFailureAlert(Context context, HashMap hashMap) {
        showLocationFailNotification(context, hashMap);
    }


    public static void logDeviceSnapshot(HashMap<String, Object> params) {
        Analytics.logEvent("DEVICE SNAPSHOT", params, true);
    }


    /**
     * The target class and request code 237 identify the inspector alarm.
     * scheduleLocationInspector and the cancel in onReceive both build it here, so they refer to
     * the same alarm. FLAG_IMMUTABLE is added from Android 12 (S) onward, where a mutability flag
     * is required.
     */
    public static PendingIntent buildInspectorPendingIntent() {
        Intent intent = new Intent(RiderApplication.requireInstance(), AlarmReceiver.class);
        intent.putExtra("ALARM_LOCATION_INSPECTOR", "ALARM_LOCATION_INSPECTOR");
        int pendingFlags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(RiderApplication.requireInstance(), 237, intent, pendingFlags);
    }


    /**
     * Every value is stored as a String, and fillFailureNotification relies on this when it checks
     * for the text "false".
     */
    public static HashMap buildDeviceStatus(Context context, boolean pingStatus) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("isNetEnabled", String.valueOf(com.microsoft.clarity.Zg.NetworkInfo.d()));
        params.put("networkType", com.microsoft.clarity.Zg.NetworkInfo.c(context));

        // Location counts as enabled when either LocationHelpers check passes.
        boolean locEnabled = LocationHelpers.f(context) || LocationHelpers.e(context);
        params.put("isLocEnabled", String.valueOf(locEnabled));

        // Check if our location service is running or not
        params.put("isLocServiceRunning", String.valueOf(LocationServiceUtils.b(MiberelLocationService.class)));

        params.put("isPingSuccessful", String.valueOf(pingStatus));

        params.put("batteryPercentage", String.valueOf(CommonUtils.j()));
        // Divides the stored nanosecond value by 1_000_000 to get milliseconds before
        // DateTimeUtils.k formats it.
        params.put("lastLocTime", com.microsoft.clarity.Zn.DateTimeUtils.k(com.microsoft.clarity.ti.RiderPreferences.B().W() / 1_000_000));

        return params;

    }


    /**
     * Checks failures in a fixed priority: location off, then network off, then a failed ping,
     * then the location service not running. The first match fills the builder and returns true,
     * so with location on, network off and a failed ping, only the network notice is built. If
     * nothing matches, the idle state is logged and the result comes from fillBuzzerNotification.
     */
    public static boolean fillFailureNotification(Context context, HashMap<String, Object> params, NotificationPayload builder) {

        if (params.get("isLocEnabled") instanceof String && "false".equalsIgnoreCase(params.get("isLocEnabled").toString())) {
            builder.A(context.getString(n.Za));
            builder.x(context.getString(n.Ya));
            builder.w(new Intent(context, MainActivity.class));
            builder.v(13);
            return true;
        }
        else if (params.get("isNetEnabled") instanceof String && "false".equalsIgnoreCase(params.get("isNetEnabled").toString())) {
            builder.A(context.getString(n.bb));
            builder.x(context.getString(n.ab));
            builder.w(CommonUtils.l());
            builder.r(true);
            builder.v(2);
            return true;

        }
        else if (params.get("isPingSuccessful") instanceof String && "false".equalsIgnoreCase(params.get("isPingSuccessful").toString())) {
            builder.A(context.getString(n.C6));
            builder.x(context.getString(n.qg));
            builder.w(CommonUtils.l());
            builder.r(true);
            builder.v(2);
            return true;
        }
        else if (params.get("isLocServiceRunning") instanceof String && "false".equalsIgnoreCase(params.get("isLocServiceRunning").toString())) {
            fillLocationNotification(context, builder);

            return true;
        }
        else if (Boolean.TRUE.equals(RiderApplication.Companion.isLocationRestartNeeded())) {
            MiberelLocationService.Companion.restartService();
            Analytics.trackEvent("LOCATION_TRIED_S_RESTART");
        }

        logIdleFailure(context, params);

        return fillBuzzerNotification(context, builder);

    }

    /**
     * Only when the remote buzzer flag is on, fills the same title and text as the location-off
     * notice with value 113. Returning false leaves the builder empty, and
     * showLocationFailNotification then stops.
     */
    public static boolean fillBuzzerNotification(Context context, NotificationPayload builder) {
        if (isBuzzerEnabled()) {
            builder.A(context.getString(n.Za));
            builder.x(context.getString(n.Ya));
            builder.w(new Intent(context, MainActivity.class));
            builder.v(113);

            builder.r(true);

            return true;
        }
        return false;
    }

    public static void fillLocationNotification(Context context, NotificationPayload builder) {
        builder.A(context.getString(n.N7));
        builder.x(context.getString(n.M7));
        builder.w(new Intent(context, MainActivity.class));
        builder.v(113);

        builder.r(true);
    }

    public static boolean isBuzzerEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("LOCATION_ANONYMOUS_F_BUZZER");
    }


    /**
     * SHOW_NOTIFICATION_LOC_FAIL is tracked on every call, even when no notification gets filled.
     * Once filled, the sound, channel and vibration settings are applied and the notification is
     * posted. LOC_BUZZER is then tracked with params that now hold isSoundEnabled, and the alert
     * tone plays if its d() check passes.
     */
    public static void showLocationFailNotification(Context context, HashMap<String, Object> params) {

        Analytics.trackEvent("SHOW_NOTIFICATION_LOC_FAIL");

        NotificationPayload builder = new NotificationPayload();

        boolean failureNotificationFilled = fillFailureNotification(context, params, builder);
        if (!failureNotificationFilled) {
            // Notification was not filled, do nothing!

            return;
        }


        // The same sound and channel choice as in showBikeTaxiExpiredNotification.
        if (com.microsoft.clarity.ti.SettingsHelper.z(context)) {
            Uri soundUri = Uri.parse("android.resource://" + com.microsoft.clarity.co.AppId.b() + "/" + m.b);
            builder.z(soundUri);
            builder.s("Urgent Alerts");
            params.put("isSoundEnabled", String.valueOf(true));

        }
        else {
            builder.z(null);
            builder.s("Default");
            params.put("isSoundEnabled", String.valueOf(false));
        }

        builder.D(false);

        if (builder.g() == -1) {
            builder.v(23);
        }

        builder.y(2);
        builder.u(4);

        builder.t(f.t0);

        long[] vibratePattern = new long[]{0, 200, 200, 200, 1000};
        builder.E(vibratePattern);

        com.microsoft.clarity.ko.NotificationUtils.f(builder);

        Analytics.trackEvent("LOC_BUZZER", params);

        com.microsoft.clarity.go.LocationFailureTone alertRingtone = com.microsoft.clarity.go.LocationFailureTone.a_4;
        if (alertRingtone.d()) {
            alertRingtone.a(context);
        }

    }

    /**
     * Puts isIdle into the caller's map as a Boolean, not a String, so it also appears in the
     * LOC_BUZZER event sent later from the same map.
     */
    public static void logIdleFailure(Context context, HashMap<String, Object> params) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        params.put("isIdle", pm.isDeviceIdleMode());
        Analytics.trackEvent("LOCATION_ANONYMOUS_FAILURE", params);
    }


    /**
     * Cancels the old alarm before arming so that only one inspector alarm is pending. The next
     * tick is timestampToSetNext plus the bike-taxi-dependent interval: a base of 1_000_000 ms and
     * an interval of 120_000 ms give 1_120_000 ms. That value is stored under LOC_INSP_NEXT_TICK
     * and armed on the elapsed-realtime wake-up clock, so callers must pass an
     * elapsedRealtime-based time.
     */
    public static void scheduleLocationInspector(Context context, long timestampToSetNext) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildInspectorPendingIntent();
        alarmManager.cancel(pendingIntent);

        com.microsoft.clarity.ti.SettingsHelper.k();
        com.microsoft.clarity.ti.PreferenceStore instance = com.microsoft.clarity.ti.PreferenceStore.a_4;

        boolean isBikeTaxiEnabled = instance.b("IS_BIKE_TAXI_MODE_ENABLED");
        long tickFrequency = com.microsoft.clarity.ti.SettingsHelper.m(isBikeTaxiEnabled);
        long nextTickTime = timestampToSetNext + tickFrequency;

        instance.u("LOC_INSP_NEXT_TICK", nextTickTime);

        AlarmHelper.b(alarmManager, AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTickTime, pendingIntent);
        Analytics.trackEvent("LOCATION_INSPECTOR_NEXT_TICK");
    }


}
