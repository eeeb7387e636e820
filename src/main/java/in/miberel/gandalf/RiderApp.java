/*
 * Boots the rider app process: onCreate runs a fixed chain of SDK, session, data-layer,
 * notification-channel and service setup. It then either passes initComponents to AsyncHelper.BG
 * or calls it inline, depending on a remote-config flag. initComponents registers the Freshchat,
 * user-restore, doze and location-mode receivers and builds the media cache, and the
 * process-lifecycle onDestroy callback unregisters them. The class also observes
 * ProcessLifecycleOwner to keep the static resumedState, forwards connectivity changes to
 * NetworkMonitor and analytics, and holds the current activity behind a lock. SessionManager is
 * initialized before initNewRelic and setupServices because both read rider and user ids from it.
 */
package in.miberel.gandalf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.datasource.cache.SimpleCache;

import analytics.Analytics;

import appinit.AppInit;

import bootstrap.ContextAttacher;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

import com.freshchat.consumer.sdk.Event;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.perf.metrics.Trace;
import com.moengage.core.MoEngage;
import com.moengage.pushbase.MoEPushHelper;
import com.netcore.android.Smartech;
import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.NewRelic;
import com.miberel.network.authentication.enums.DevEnvironments;
import com.miberel.network.authentication.enums.Schema;

import kotlin.Unit;

import config.AppBootstrap;
import config.AppConfig;
import config.AppStartup;
import session.SessionManager;
import config.UrlConfig;

import connectivity.NetworkMonitor;

import datastore.DatastoreHelper;

import errors.ErrorReporter;

import exceptions.ExceptionModule;

import filepicker.FilePicker;

import flavor.BuildFlavor;

import in.DebugFlags;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.database.DatabaseInitializer;
import in.miberel.gandalf.database.RoomDb;
import in.miberel.gandalf.database.tables.support.IssueTagRepo;
import in.miberel.gandalf.platform.TrimEvents;
import in.miberel.gandalf.utils.LocaleUtils;
import in.miberel.gandalf.utils.ResourceHelper;
import in.miberel.gandalf.utils.helper.AsyncHelper;
import in.miberel.gandalf.utils.listeners.AppLifecycleListener;
import in.miberel.gandalf.utils.receivers.LocationModeChangeReceiver;
import in.miberel.gandalf.utils.receivers.UserRestoreReceiver;

import io.branch.referral.Branch;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import logger.LoggerModule;

import logging.AppLogger;

import modules.ModuleBuilder;

import netstate.NetworkConnectivity;

import network.NetworkModule;

import notifications.NotificationCleaner;
import notifications.NotificationHelper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import push.MoEPushCallback;

import pushconfig.PushNotificationConfig;
import pushconfig.PushSettings;
import pushconfig.RetryPolicy;

import config.RemoteConfigManager;

import roomdb.DatabaseRegistry;
import roomdb.DbModule;

import runtime.RuntimeConfig;

import sessionconfig.DevUrls;
import sessionconfig.SessionConfig;

import sharedpref.PrefsModule;

import androidx.media3.database.StandaloneDatabaseProvider;

import tracing.Tracing;

import tracking.Tracker;

public class RiderApp extends RiderApplication implements DefaultLifecycleObserver {
    /**
     * Used as the log tag; it is evaluated per instance, so it names the runtime class.
     */
    public final String canonicalName = getClass().getCanonicalName();
    /**
     * Set in onCreate only after AppInit.init and DatabaseInitializer.init have run, so anything
     * reaching getInstance() during those calls still sees null.
     */
    public static RiderApp instance;
    public BaseActivity currentActivity;

    public static final MediaType JSON = MediaType.parse("application/json");
    /**
     * One client and one JSON media type, built when the class loads and shared by every caller in
     * the process.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * The evictor, database provider and cache are created together in initComponents and stay
     * null until it has run.
     */
    public LeastRecentlyUsedCacheEvictor cacheEvictor;
    public StandaloneDatabaseProvider databaseProvider;
    public SimpleCache mediaCache;
    /**
     * In practice null before the first process-level resume and after every pause, and true while
     * resumed; nothing shown sets it to false.
     */
    public static Boolean resumedState = null;
    public final UserRestoreReceiver userRestoreReceiver = new UserRestoreReceiver();
    public LocationModeChangeReceiver locationModeReceiver;
    public int intervalMillis = 2000;
    /**
     * Registered only on Android M and later, which matches PowerManager.isDeviceIdleMode, an API
     * that first exists at that level.
     */
    public final BroadcastReceiver dozeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The idle state is read and sent to analytics only when debug flags are on; otherwise
            // the broadcast is just logged.
            if (DebugFlags.INSTANCE.isEnabled()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("is_doze_mode", powerManager.isDeviceIdleMode());
                Analytics.track("DOZE_MODE_CHANGED", params);
            }

            Log.d(canonicalName, "onReceive: doze");
        }
    };
    /**
     * Receives Freshchat SDK events through LocalBroadcastManager once registerFreshchatReceiver
     * has run; only the CSAT-open event changes any state.
     */
    public BroadcastReceiver freshchatEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent freshchatIntent) {
            // Freshchat.getEventFromBundle needs the extras bundle, so a missing intent or a
            // missing bundle ends handling here.
            if (freshchatIntent == null || freshchatIntent.getExtras() == null) {
                return;
            }
            Event freshchatEvent = Freshchat.getEventFromBundle(freshchatIntent.getExtras());
            if (freshchatEvent != null) {
                Log.d("fc_tag", "Name : " + freshchatEvent.getEventName().getName());
                Log.d("fc_tag", "Event Properties: " + freshchatEvent.getProperties());
                if ("FCEventCsatOpen".equalsIgnoreCase(freshchatEvent.getEventName().getName())) {
                    // String.valueOf turns a missing channel property into the text "null" rather
                    // than a null reference, so isValid receives that string.
                    String channelName = String.valueOf(freshchatEvent.getProperties().get(Event.Property.FCPropertyChannelName));
                    if (ResourceHelper.isValid(channelName)) {
                        // Drops the stored issue tag for that channel; the CSAT time below is
                        // recorded whether or not a tag was deleted.
                        new IssueTagRepo().delete(channelName);
                    }
                    SessionManager.getInstance().setLastCsatTime(System.currentTimeMillis());
                }
            }
        }
    };

    static {
        // Runs once at class load, before onCreate or any other member of this class.
        RuntimeConfig.setDebugMode(true);
    }


    public static RiderApp getInstance() {
        return instance;
    }

    public static Boolean getResumedState() {
        return resumedState;
    }

    public final void onPreCreate() {

    }

    @Override
    public void onCreate() {
        Trace onCreateTrace = Tracing.startTrace("onCreateApplicationTrace");
        // Order matters throughout: onPreCreate runs before the framework's onCreate, and later
        // steps rely on earlier ones, for example SessionManager being initialized before
        // initNewRelic and setupServices read ids from it.
        onPreCreate();
        super.onCreate();
        AppInit.init(this);
        // Registers this object for process-level lifecycle callbacks, which drive resumedState
        // through onResume and onPause.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        DatabaseInitializer.init(getApplicationContext());

        instance = this;

        // Both builders are given the instance assigned just above, so that assignment has to come
        // first.
        new AppConfig.Builder()
                .setContext(instance)
                .setFlags(0)
                .setPackageName(getInstance().getPackageName())
                .setDebug(true)
                .build();

        new FilePicker.Builder()
                .setContext(instance)
                .setFlags(0)
                .setPackageName("com.miberel.filepicker.commons.Prefs")
                .setDebug(true)
                .build();

        ErrorReporter.INSTANCE.init(instance);

        AppBootstrap.init(this);

        // Init Classes
        SessionManager.init(this);
        AppStartup.init(this);
        initDataLayer();
        Branch.getAutoInstance(this);
        initNewRelic();
        // When the flag is true, initComponents is passed to AsyncHelper.BG through
        // startBackgroundLoad instead of being called directly here.
        if (RemoteConfigManager.getInstance().getBoolean("RIDER_APP_ON_CREATE_BACKGROUND_THREAD_ENABLED")) {
            startBackgroundLoad();
        } else startForegroundLoad();
        NotificationHelper.init(getApplicationContext(), null);
        NotificationCleaner.clean();
        // Channels are created before the push SDK setup below runs.
        createNotificationChannels();
        initMoEngage();
        registerMoEngageCallBack();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
        setLeakCanary();
        setupServices();
        onCreateTrace.stop();
    }

    public final void registerFreshchatReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent inside this process, so this
        // receiver sees only the events posted locally under this action.
        IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.FreshchatEvents");
        LocalBroadcastManager.getInstance(getInstance().getApplicationContext()).registerReceiver(freshchatEventReceiver, filter);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Undoes the registrations from initComponents, local and platform receivers each the way
        // they were registered. The location receiver is null-checked because it is created only
        // inside initComponents.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(userRestoreReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unregisterReceiver(dozeReceiver);
        }
        LocationModeChangeReceiver receiver = this.locationModeReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when every UI of the process is hidden, which is treated
        // as the app going to the background. Every level, this one included, is also tracked by
        // name.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Log.w(canonicalName, "APP WENT TO BACKGROUND");
            SessionManager.getInstance().setAppInBackground(true);
        }
        Analytics.track(TrimEvents.Companion.levelName(level));
    }

    @Override
    public void onResume(LifecycleOwner savedInstance) {
        DefaultLifecycleObserver.super.onResume(savedInstance);
        resumedState = true;
    }

    @Override
    public void onPause(LifecycleOwner savedInstance) {
        DefaultLifecycleObserver.super.onPause(savedInstance);
        resumedState = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.withAppLocale(this);
    }

    public void initAuxiliary() {
        DatastoreHelper.INSTANCE.init(this);
    }

    /**
     * Returns a value so it can be passed as this::loadInBackground; the 0 itself is not read
     * anywhere in this class.
     */
    private Integer loadInBackground() {
        initComponents();
        return 0;
    }

    public final void onPostSetup() {
    }

    private void initMoEngage() {
        // Uses the base library's notification icon, launcher icon and main color.
        PushNotificationConfig notificationConfig = new PushNotificationConfig(
                in.miberel.gandalf.libraries.base.R.drawable.ic_stat_onesignal_default,
                in.miberel.gandalf.libraries.base.R.mipmap.ic_launcher,
                in.miberel.gandalf.libraries.base.R.color.app_main_color,
                true, true, true);
        MoEngage.c(new MoEngage.a_2(this, "YOUR_MOENGAGE_APP_ID")
                .d(notificationConfig)
                .b(new PushSettings(false))
                .c(new RetryPolicy(5, false))
                .a());
    }

    private void registerMoEngageCallBack() {
        MoEPushCallback realCallback = new MoEPushCallback(RiderApp.this);
        MoEPushHelper.d().h(realCallback);
    }

    public final void configureDevUrls() {
        // Runs only in dev builds. Each backend gets its URL under a DevEnvironments key and its
        // scheme under the matching Schema key, six pairs in all, read from UrlConfig.
        if (BuildFlavor.isDevBuild()) {
            DevUrls devUrls = DevUrls.INSTANCE;
            devUrls.attach(this);

            devUrls.put(DevEnvironments.HOBBIT_URL, UrlConfig.hobbitUrl(this));
            devUrls.put(Schema.HOBBIT_SCHEME, UrlConfig.hobbitScheme(this));

            devUrls.put(DevEnvironments.SMAUG_URL, UrlConfig.smaugUrl(this));
            devUrls.put(Schema.SMAUG_SCHEME, UrlConfig.smaugScheme(this));

            devUrls.put(DevEnvironments.FRODO_URL, UrlConfig.frodoUrl(this));
            devUrls.put(Schema.FRODO_SCHEME, UrlConfig.frodoScheme(this));

            devUrls.put(DevEnvironments.SARUMAN_URL, UrlConfig.sarumanUrl(this));
            devUrls.put(Schema.SARUMAN_SCHEME, UrlConfig.sarumanScheme(this));

            devUrls.put(DevEnvironments.FIGWIT_URL, UrlConfig.figwitUrl(this));
            devUrls.put(Schema.FIGWIT_SCHEME, UrlConfig.figwitScheme(this));

            devUrls.put(DevEnvironments.RMS_BACKEND_URL, UrlConfig.rmsBackendUrl(this));
            devUrls.put(Schema.RMS_BACKEND_SCHEME, UrlConfig.rmsBackendScheme(this));
        }
    }

    public final void startBackgroundLoad() {
        Trace backgroundLoad = Tracing.startTrace("backgroundLoadRiderApp");
        // The trace stops as soon as AsyncHelper.BG returns, so it covers only the time spent in
        // that call.
        AsyncHelper.BG(this::loadInBackground);
        backgroundLoad.stop();
    }

    public final void startForegroundLoad() {
        Trace foregroundLoad = Tracing.startTrace("foregroundLoadRiderApp");
        // Here the trace covers all of initComponents, because it runs on the calling thread.
        initComponents();
        foregroundLoad.stop();
    }

    public final void initDataLayer() {
        // Five modules are added in order, network through rooms-db, and build() runs once all are
        // collected; the Room database class is registered under its name only afterwards.
        new ModuleBuilder(this)
                .addModule(new NetworkModule("network"))
                .addModule(new ExceptionModule("exceptions"))
                .addModule(new LoggerModule("logger"))
                .addModule(new PrefsModule("sharedPref"))
                .addModule(new DbModule("rooms-db"))
                .build();

        DatabaseRegistry.INSTANCE.register("gandalf-room-db", RoomDb.class);
    }

    public final void initComponents() {
        // Both Freshchat receivers use LocalBroadcastManager, while the doze and location
        // receivers below go through the platform; onDestroy has to unregister each kind
        // accordingly.
        IntentFilter userRestoreFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(userRestoreReceiver, userRestoreFilter);
        registerFreshchatReceiver();
        Smartech.getInstance(new WeakReference<>(this)).initializeSdk(this);
        // Caps the media cache at 24 * 1024 * 1024 = 25,165,824 bytes (24 MiB), evicting the least
        // recently used entries beyond that.
        cacheEvictor = new LeastRecentlyUsedCacheEvictor(24 * 1024 * 1024);

        databaseProvider = new StandaloneDatabaseProvider(this);
        // Stored in a "media" folder under the app cache directory. Media3 allows one SimpleCache
        // per folder at a time, so initComponents must not run twice in a process.
        mediaCache = new SimpleCache(new File(getCacheDir(), "media"), cacheEvictor, databaseProvider);

        registerDozeReceiver();
        // MODE_CHANGED_ACTION is broadcast when the device location mode changes.
        IntentFilter locationFilter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        locationModeReceiver = new LocationModeChangeReceiver();
        registerReceiver(locationModeReceiver, locationFilter);
        initAuxiliary();
        onPostSetup();
    }

    public final void registerDozeReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IntentFilter dozeFilter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            registerReceiver(dozeReceiver, dozeFilter);
        }
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback. isAvailable must be non-null,
     * since the ternary unboxes it after NetworkMonitor is notified.
     */
    public static Unit onInternetConnectivityChanged(Boolean isAvailable) {
        NetworkMonitor.notify(isAvailable);

        Analytics.track(isAvailable ? "INTERNET_CONNECTED" : "INTERNET_DISCONNECTED");
        return Unit.INSTANCE;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale is applied to the base context before the framework sees it, so resources
        // resolved through this application use the app locale from the start.
        super.attachBaseContext(LocaleUtils.withAppLocale(base));
        ContextAttacher.attach(this);
    }

    // Setup Services
    public final void setupServices() {
        // Tracker is initialized before it is started, and SessionConfig is attached before its
        // ids are set.
        Tracker.INSTANCE.init(this);

        SessionConfig config = SessionConfig.INSTANCE;
        config.attach(this);
        Tracker.start(this);

        // The connectivity callback is registered only on Android N and later; the value it
        // delivers is cast to Boolean before use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkConnectivity.register(
                    getApplicationContext(), o -> onInternetConnectivityChanged((Boolean) o)
            );
        }

        // Ids are copied once, at startup; later changes in SessionManager are not passed to
        // SessionConfig by this method.
        config.setUserId(SessionManager.getInstance().getUserId());
        config.setCityId(SessionManager.getInstance().getCityId());
        config.setRiderId(SessionManager.getInstance().getRiderId());
        config.setCustomerId(SessionManager.getInstance().getCustomerId());

        configureDevUrls();
    }

    /**
     * The setter and getter both lock on this application, so a reader on another thread sees the
     * last activity set.
     */
    public void setCurrentActivity(BaseActivity currentActivity) {
        synchronized (this) {
            this.currentActivity = currentActivity;
        }
    }

    public BaseActivity getCurrentActivity() {
        synchronized (this) {
            // A null activity is reported through AppLogger with an exception that is built but
            // never thrown, and null is still returned, so callers must handle it.
            if (currentActivity == null) {
                NullPointerException exception = new NullPointerException("currentActivity should not be null in any scenario! Please check.");
                AppLogger.getInstance().logError(exception);
            }
            return currentActivity;
        }
    }

    public final void initNewRelic() {
        Trace initNewRelicTrace = Tracing.startTrace("initNewRelicTrace");

        // Only when the remote flag is on; the six features are disabled before start, so the
        // agent starts without them.
        if (RemoteConfigManager.getInstance().getBoolean("IS_NEW_RELIC_ENABLED")) {
            NewRelic.disableFeature(FeatureFlag.HandledExceptions);
            NewRelic.disableFeature(FeatureFlag.DistributedTracing);
            NewRelic.disableFeature(FeatureFlag.CrashReporting);
            NewRelic.disableFeature(FeatureFlag.NativeReporting);
            NewRelic.disableFeature(FeatureFlag.InteractionTracing);
            NewRelic.disableFeature(FeatureFlag.AppStartMetrics);
            NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN")
                    .start(this);

            String riderId = Integer.toString(SessionManager.getInstance().getRiderId());
            String leadId = Integer.toString(SessionManager.getInstance().getLeadId());

            // An id of 0 counts as absent. Rider 512 gives "512" as the Rider ID attribute and
            // user id; rider 0 with lead 77 gives Lead ID 77; when both are 0 no user id is set.
            if (!riderId.equalsIgnoreCase("0")) {
                NewRelic.setAttribute("Rider ID", riderId);
                NewRelic.setUserId(riderId);
            } else if (!leadId.equalsIgnoreCase("0")) {
                NewRelic.setAttribute("Lead ID", leadId);
                NewRelic.setUserId(leadId);
            }
        }

        initNewRelicTrace.stop();
    }

    private void createNotificationChannels() {
        // Channels exist only from Android O; below that nothing here runs, since notifications
        // there take no channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    getString(in.miberel.gandalf.libraries.base.R.string.default_channel),
                    "Default Channel",
                    NotificationManager.IMPORTANCE_HIGH
            );

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel silentChannel = new NotificationChannel(
                    getString(in.miberel.gandalf.libraries.base.R.string.silent_channel_id),
                    "Silent Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            silentChannel.enableVibration(false);

            String noisyChannelId = "Sound";
            Uri noiseUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + getApplicationContext().getPackageName() + "/" + in.miberel.gandalf.libraries.base.R.raw.break_alert_tone);
            AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();

            NotificationChannel noisyChannel = new NotificationChannel(
                    noisyChannelId,
                    "Sound Channel",
                    NotificationManager.IMPORTANCE_HIGH
            );
            noisyChannel.setSound(noiseUri, mAudioAttributes);
            // Android reads the pattern as alternating wait and vibrate durations in milliseconds,
            // so six 1000s give three one-second buzzes, each after a one-second pause.
            noisyChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000, 1000});

            // Once a channel exists, the system keeps its sound and vibration settings, so changed
            // values here reach only devices where the channel id is new.
            mNotificationManager.createNotificationChannel(notificationChannel);
            mNotificationManager.createNotificationChannel(silentChannel);
            mNotificationManager.createNotificationChannel(noisyChannel);

            // Removes any channel left under the id "Alerts" before the urgent channel is added.
            mNotificationManager.deleteNotificationChannel("Alerts");

            mNotificationManager.createNotificationChannel(createUrgentAlertChannel());
        }
    }

    /**
     * Builds a NotificationChannel, an API 26 class, so callers must check the SDK level first, as
     * createNotificationChannels does.
     */
    public final NotificationChannel createUrgentAlertChannel() {
        Uri noiseUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + getApplicationContext().getPackageName() + "/" + in.miberel.gandalf.libraries.base.R.raw.buzzer_2s);
        AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();

        NotificationChannel mChannel = new NotificationChannel(
                "Urgent Alerts",
                "Urgent Alerts",
                NotificationManager.IMPORTANCE_HIGH
        );
        mChannel.setSound(noiseUri, mAudioAttributes);
        mChannel.setDescription(getString(in.miberel.gandalf.libraries.base.R.string.alert_notif_channel_desc));
        // Wait one second, vibrate one second, then wait one second: a single buzz.
        long[] vibrationPattern = {1000, 1000, 1000};
        mChannel.setVibrationPattern(vibrationPattern);
        return mChannel;
    }

    private void setLeakCanary() {
        AppConfig.instance.isFeatureEnabled("LEAK_CANARY_ENABLED");
    }
}
