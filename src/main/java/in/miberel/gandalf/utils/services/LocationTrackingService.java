/*
 * Runs a foreground Android service that streams device locations to a backend over HTTP while a
 * rider is on duty. onCreate posts the ongoing notification and subscribes to EventBus; each
 * onStartCommand syncs the battery-saver warning, registers a power-save receiver once and
 * requests location updates through a LocationUpdater. Every fix reaching the callback passes
 * through the shared static LocationFilter, is serialised to JSON and sent with Retrofit; a
 * successful response records the coordinates and the fix times in SessionManager. A LogoutEvent
 * stops the service, and onDestroy tears everything down, restarting the service only for a
 * logged-in user while the app is resumed.
 */
package in.miberel.gandalf.utils.services;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import android.app.Service;

import config.RemoteConfigManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import locationupdates.LocationListener;
import locationupdates.LocationUpdater;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import auth.LogoutEvent;

import session.SessionManager;
import com.microsoft.clarity.ui.UiUtils;

import analytics.Analytics;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.RiderApp;
import in.miberel.gandalf.libraries.base.R;
import in.miberel.gandalf.network.factory.FrodoAPIService;
import in.miberel.gandalf.utils.LocaleUtils;
import in.miberel.gandalf.utils.ServiceUtils;

import logging.AppLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import notifications.NotificationHelper;

@Instrumented
public class LocationTrackingService extends Service {
    private static final String TAG = "LocationTrackingService";
    private static final int NOTIFICATION_ID = 100;
    private static final int BATTERY_NOTIFICATION_ID = 14;
    /**
     * Static flag set true in onCreate and false in onDestroy, so other code can check whether an
     * instance is alive.
     */
    public static boolean running = false;
    /**
     * Built once when the class loads and shared by every instance; its limits are read from the
     * FirebaseRemoteConfig singleton.
     */
    public static final com.microsoft.clarity.Gn.LocationFilter locationFilter = new com.microsoft.clarity.Gn.LocationFilter(new com.microsoft.clarity.Gn.LocationFilterLimits(FirebaseRemoteConfig.getInstance()));
    /**
     * Checked only in onDestroy; setting it false stops the automatic restart through
     * ServiceUtils.restartService.
     */
    public static boolean mqttRestartEnabled = true;
    /**
     * Null until registerPowerSaveReceiver runs; onDestroy unregisters it only when non-null.
     */
    public BroadcastReceiver powerSaveReceiver = null;
    public LocationUpdater locationManager;
    /**
     * Single payload reused by buildForegroundNotification, which overwrites its fields on each
     * call.
     */
    public com.microsoft.clarity.lo.NotificationPayload notificationBuilder = new com.microsoft.clarity.lo.NotificationPayload();

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        Log.w(TAG, "onCreate");
        startForegroundNotification();

        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder that holds the service only weakly.
        return new LocationBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.microsoft.clarity.Gn.LocationServiceHooks.b(this);
        Log.w(TAG, "onStartCommand");

        // The power-save broadcast fires only on changes, so the current state is read once here
        // to show or clear the warning at start.
        updatePowerSaveState();
        // Repeated start commands are safe here because the receiver is created and registered
        // only while the field is still null.
        registerPowerSaveReceiver();
        startLocationUpdates();
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so a null redelivered intent is harmless.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.w(TAG, "ON DESTROY");
        running = false;
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that was never registered would throw, hence the null check.
        if (powerSaveReceiver != null) {
            unregisterReceiver(powerSaveReceiver);
        }
        stopLocationUpdates();
        // A logged-out user gets a plain shutdown: foreground state is dropped and the method
        // returns before unbinding or any restart.
        if (!SessionManager.getInstance().isUserLoggedIn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            super.onDestroy();
            return;
        }

        try {
            // unbindService throws IllegalArgumentException when this connection is not currently
            // bound; that case is logged and shutdown continues.
            unbindService(ServiceUtils.serviceConnection);
        }catch (IllegalArgumentException e){
            Log.e(TAG, "onDestroy: " ,e);
        }
        super.onDestroy();

        // Boolean.TRUE.equals treats a null resumed state as false, so the restart happens only
        // when both the flag and the resumed state are true.
        if (mqttRestartEnabled && Boolean.TRUE.equals(RiderApp.getResumedState())) {
            AppLogger.getInstance().log("mqtt_fg restarted via MqttService:onDestory");
            Log.d(TAG, "mqtt_fg restarted via MqttService:onDestory");
            ServiceUtils.restartService();
        }
    }

    @Subscribe
    public void onLogoutMsg(LogoutEvent event) {
        // stopSelf leads to onDestroy, whose restart branch runs only if SessionManager still
        // reports a logged-in user.
        stopSelf();
    }

    public final void updatePowerSaveState() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isPowerSaveMode = powerManager.isPowerSaveMode();
        // Shows the battery warning when power-save mode is on and cancels it otherwise.
        if (isPowerSaveMode) {
            showBatteryLowNotification(this);
        } else {
            cancelBatteryNotification(this);
        }
    }

    public final void cancelBatteryNotification(final Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Cancels by the fixed BATTERY_NOTIFICATION_ID, so it clears only the warning and leaves
        // the ongoing notification with NOTIFICATION_ID alone.
        notificationManager.cancel(BATTERY_NOTIFICATION_ID);
    }

    public void startForegroundNotification() {
        Log.d(TAG, "inside forecforeground");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP makes a tap reuse MainActivity when it is already on top
        // instead of stacking a new copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The Notification handed to startForeground is whatever NotificationUtils.f returns for
        // the filled payload.
        final Notification notification = com.microsoft.clarity.ko.NotificationUtils.f(buildForegroundNotification(notificationIntent));
        // Below Android O no startForeground call is made, so the service runs as an ordinary
        // background service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "going to startforeground");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android S the start can be refused with
                // ForegroundServiceStartNotAllowedException, so that path goes through the
                // catching wrapper.
                startForegroundCompat(notification);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }

        }
    }

    public final com.microsoft.clarity.lo.NotificationPayload buildForegroundNotification(Intent notificationIntent) {
        // Fills the shared notificationBuilder field in place and returns that same instance
        // rather than a new object.
        notificationBuilder.setNotificationId(NOTIFICATION_ID);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setIntent(notificationIntent);
        notificationBuilder.z(null);
        notificationBuilder.setChannelName("SilentChannel");
        notificationBuilder.setTitle(LocaleUtils.getLocalizedText(R.string.notif_partner_on_duty, this));
        notificationBuilder.setMessage(LocaleUtils.getLocalizedText(R.string.notif_monitoring_loc, this));
        return notificationBuilder;
    }

    public final LocationListener createLocationCallback() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location, long completedInNanos) {
                Log.d(TAG, "service loc:" + location);
                // Analytics calls in the callbacks run only when LocationCronSettings.a_4.a()
                // returns true; the upload itself never depends on it.
                if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a())
                    Analytics.track("SER_LOC_RECVD");

                sendLocationOverHttp(location);
            }

            @Override
            public void onError(Throwable error) {
                if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a()) {
                    HashMap<String, Object> params = new HashMap<>();
                    // A throwable can have a null message, in which case the event is tracked with
                    // an empty parameter map.
                    if (error.getMessage() != null) {
                        params.put("error", error.getMessage());
                    }
                    Analytics.trackWithParams("LOCATION_ERROR", params);
                }
            }

            @Override
            public void onMockLocation(Location location, long completedInNanos) {
                Log.d(TAG, "mocked service loc:" + location);
                UiUtils.showToast(getString(R.string.mocked));
                //Send this mocked location
                sendLocationOverHttp(location);

                NotificationHelper.cancelNotification(LocationTrackingService.this);
                if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a())
                    Analytics.track("LOCATION_MOCKED");
            }
        };
    }

    public final void startLocationUpdates() {
        // The updater is created lazily and kept, so the next onStartCommand reuses it and
        // stopLocationUpdates can remove the same one.
        if (locationManager == null) {
            locationManager = new LocationUpdater();
        }
        Log.d(TAG, "startLocationUpdates");
        if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a())
            Analytics.track("SER_LOC_START");
        // A fresh LocationListener is built on every call and passed with the fixed arguments 30
        // and 10 and the flag true.
        locationManager.requestUpdates(this, 30L, 10L, createLocationCallback(), true);
    }

    public final void startForegroundCompat(Notification notification) {
        try {
            startForeground(NOTIFICATION_ID, notification);
        } catch (ForegroundServiceStartNotAllowedException e) {
            AppLogger.getInstance().logError(e);
        }
    }

    public final void stopLocationUpdates() {
        // Does nothing when updates were never started, for example if onDestroy runs before any
        // onStartCommand.
        if (locationManager != null) {
            Log.d(TAG, "stopLocationUpdates");
            if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a())
                Analytics.track("SER_LOC_STOP");
            locationManager.removeUpdates(LocationTrackingService.this);
        }
    }

    public final void registerPowerSaveReceiver() {
        // Creates and registers the receiver only once per service instance; onDestroy is
        // responsible for unregistering it.
        if (powerSaveReceiver == null) {
            powerSaveReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "onReceive: BATTERY SAVER ON HOGYA");
                    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                    boolean isPowerSaveMode = powerManager.isPowerSaveMode();
                    // Same decision as updatePowerSaveState, rerun each time the mode changes:
                    // power save on shows the warning, off cancels it.
                    if (isPowerSaveMode) {
                        showBatteryLowNotification(context);
                    } else {
                        cancelBatteryNotification(context);
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
            registerReceiver(powerSaveReceiver, filter);
        }
    }

    public final void showBatteryLowNotification(Context context) {
        Intent appLaunchIntent = new Intent(context, MainActivity.class);
        appLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Uses a local payload so the shared foreground notificationBuilder field is left
        // untouched.
        com.microsoft.clarity.lo.NotificationPayload notificationBuilder = new com.microsoft.clarity.lo.NotificationPayload();
        notificationBuilder.setPriority(2);
        notificationBuilder.setAutoCancel( false);
        notificationBuilder.E(null);
        notificationBuilder.setNotificationId(BATTERY_NOTIFICATION_ID);
        notificationBuilder.setIntent(appLaunchIntent);
        notificationBuilder.setTitle(getString(R.string.notif_battery_low_title));
        notificationBuilder.setMessage(getString(R.string.notif_battery_low_msg));
        com.microsoft.clarity.ko.NotificationUtils.f(notificationBuilder);
    }

    public final void sendLocationOverHttp(Location location) {
        // Fixes for which locationFilter.a returns false are dropped before any JSON is built or
        // request made.
        if (isLocationRejected(location))
            return;

        JSONObject params = locationToJson(location);
        RequestBody body = RequestBody.create(params.toString(), RiderApp.JSON);
        Call call = buildLocationCall(body);
        ResultBasedAPICallKt.enqueueCallback(call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // onFailure covers transport errors; HTTP error statuses arrive in onResponse
                // instead.
                t.printStackTrace();
                Log.d(TAG, "sendLocOverHttp failed");
                if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a()) {
                    HashMap<String, Object> params = new HashMap();
                    params.put("update_timestamp", System.currentTimeMillis());
                    params.put("response", "conn fail: " + t.getMessage());
                    Analytics.trackWithParams("SER_LOC_SEND_FAILED", params);
                }
                handleSendResult(false, t, location);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HashMap<String, Object> params = new HashMap<>();
                if (response.isSuccessful()) {
                    Log.d(TAG, "sent loc over http: " + location);
                    // Only a 2xx response records the fix, storing its coordinates and then its
                    // elapsed-realtime and wall-clock times.
                    com.microsoft.clarity.Hn.LastAcceptedLocation.saveLocation(location.getLatitude(), location.getLongitude());

                    handleSendResult(true, null, location);
                    //Analytics for successful API call
                    if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a()) {
                        // Success events report the fix's own time, while failure events use the
                        // current wall-clock time.
                        params.put("update_timestamp", location.getTime());
                        params.put("elapsed_realtime_nanos", location.getElapsedRealtimeNanos());
                        Analytics.trackWithParams("SER_LOC_SEND_SUCCESS", params);
                    }
                } else {
                    Log.d(TAG, "sendLocOverHttp failed");
                    // A non-2xx status is turned into a synthetic Throwable so handleSendResult
                    // logs it the same way as a transport failure.
                    handleSendResult(false, new Throwable("Location Api is not working"), location);
                    if (com.microsoft.clarity.bn.LocationCronSettings.a_4.a()) {
                        params.put("update_timestamp", System.currentTimeMillis());
                        params.put("response", "response failed");
                        Analytics.trackWithParams("SER_LOC_SEND_FAILED", params);
                    }
                }
            }
        });
    }

    public static Call buildLocationCall(RequestBody body) {
        Call call;
        // The remote-config flag picks which repository sends the request; both get the same first
        // argument and body.
        if (RemoteConfigManager.getInstance().isFeatureEnabled("LOCATION_LONGER_TIMEOUT")) {
            call = FrodoAPIService.INSTANCE.getTertiaryRepository().sendLocationWithRetrofit(com.microsoft.clarity.Gn.RiderLocationSender.e(), body);
        } else {
            call = FrodoAPIService.INSTANCE.getQuinaryRepository().sendLocationWithRetrofit(com.microsoft.clarity.Gn.RiderLocationSender.e(), body);
        }
        return call;
    }

    /**
     * Every value is stored as a string, so latitude 12.5 is sent as "12.5" and time 1000 as
     * "1000"; src is the provider name as given.
     */
    public static JSONObject locationToJson(Location location) {
        Map<String, String> params = new HashMap<>();
        params.put("last_latitude", String.valueOf(location.getLatitude()));
        params.put("last_longitude", String.valueOf(location.getLongitude()));
        params.put("time", String.valueOf(location.getTime()));
        params.put("accuracy", String.valueOf(location.getAccuracy()));
        params.put("src", location.getProvider());
        params.put("bearing",String.valueOf(location.getBearing()));
        params.put("speed",String.valueOf(location.getSpeed()));
        return new JSONObject(params);
    }

    public final boolean isLocationRejected(Location loc) {
        return !locationFilter.a(loc);
    }

    /**
     * The weak reference keeps a binder held by a client from keeping a destroyed service in
     * memory.
     */
    public static class LocationBinder extends Binder {
        public final WeakReference serviceRef;

        public LocationBinder(LocationTrackingService service) {
            serviceRef = new WeakReference(service);
        }

        public LocationTrackingService getService() {
            // Returns null once the service has been garbage collected, so callers must check the
            // result.
            return (LocationTrackingService) serviceRef.get();
        }
    }

    /**
     * Timestamps are saved only on success; a failure is logged only when a throwable is given,
     * and the closing log line is written in both cases.
     */
    public final void handleSendResult(Boolean success, Throwable t, Location location) {
        if (success) {
            saveLocationTimestamps(location);
        } else {
            if (t != null)
                AppLogger.getInstance().logError(new Throwable("Failed To Send Location", t));
        }
        Log.d(TAG, "====== workDone");
    }

    public final void saveLocationTimestamps(Location location) {
        // Stores both clocks from the same fix, so the elapsed-realtime and wall-clock values
        // always describe one location.
        SessionManager.getInstance().setLastLocationElapsedNanos(location.getElapsedRealtimeNanos());
        SessionManager.getInstance().setLastLocationTime(location.getTime());
    }

}
