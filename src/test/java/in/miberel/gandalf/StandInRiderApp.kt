package `in`.miberel.gandalf

import bp.SharedPrefsUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.BackendStandIn

/**
 * RiderApp as the start command and the start test run it: before RiderApp.onCreate reads the
 * backends' addresses, the backend stand-in is started and made every backend's address through
 * the network-config screen's settings (SharedPrefsUtil), which configureDevUrls copies into the
 * app's dev URLs.
 */
class StandInRiderApp : RiderApp() {
    override fun onCreate() {
        // The platform's handler, under the app's crash handlers (Crashlytics' calls it, and it is null under
        // Robolectric): an exception nothing caught is printed, e.g. an earlier test's coroutine that ends after
        // its application is gone, which would otherwise fail the test that is running.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught on ${thread.name}: ${error.stackTraceToString()}") }
        }
        val standIn = BackendStandIn(BackendStandIn.defaultDataFile())
        val address = standIn.start()
        backend = standIn
        backendAddress = address
        // The settings go to this application's preferences, even when an earlier test left its own
        // application as the network module's context.
        com.microsoft.clarity.Jg.AppContext.a(this)
        with(SharedPrefsUtil) {
            listOf(::setFrodoUrl, ::setHobbitUrl, ::setSmaugUrl, ::setSarumanUrl, ::setEreborUrl, ::setRmsBackendUrl)
                .forEach { it(address) }
            listOf(::setFrodoScheme, ::setHobbitScheme, ::setSmaugScheme, ::setSarumanScheme, ::setEreborScheme,
                ::setRmsBackendScheme).forEach { it("http") }
            setConfigName("backend stand-in")
        }
        // Remote config's stored-config clients sit in static maps that outlive an earlier test's
        // application. The remote-config stand-in gives the app the data file's "remote_config" values,
        // as a fetch from the server would, before FirebaseApp starts: remote config loads its stored
        // values as soon as FirebaseApp starts.
        com.google.firebase.remoteconfig.internal.ConfigCacheClient.clearInstancesForTest()
        com.google.firebase.remoteconfig.internal.ConfigStorageClient.clearInstancesForTest()
        stubs.remoteconfig.RemoteConfigStandIn.serve(this, BackendStandIn.defaultDataFile())
        // A phone runs the manifest's FirebaseInitProvider (FirebaseApp from the google-services values)
        // before the Application's onCreate; Robolectric installs no content provider, so it is run here.
        // FirebaseApp keeps its apps in a static map that outlives an earlier test's application.
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        org.robolectric.Robolectric.setupContentProvider(
            com.google.firebase.provider.FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        // A phone's ApplicationInfo names the app's process; Robolectric's leaves it null, and WorkManager
        // runs work only in the app's default process.
        applicationInfo.processName = packageName
        // A phone's network is checked as reaching the internet (validated), which WorkManager's network
        // constraint waits for; Robolectric's default network is connected but not validated.
        val connectivity = getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(capabilities).apply {
            addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The phone has the app exempted from battery optimisation, as the rider allows on the first start
        // (MainActivity's battery dialog asks until then and would stand over every screen).
        org.robolectric.Shadows.shadowOf(getSystemService(android.os.PowerManager::class.java))
            .setIgnoringBatteryOptimizations(packageName, true)
        // The phone has location on and a GPS fix (where the seeded rider works), so a location request
        // is answered from it; with none, it would wait for the request's timeout, and Robolectric's
        // clock does not run on by itself.
        org.robolectric.Shadows.shadowOf(getSystemService(android.location.LocationManager::class.java)).apply {
            setLocationEnabled(true)
            simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 12.9352; longitude = 77.6245; accuracy = 10f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
        // A phone starts each application in a new process: the databases that an earlier test's
        // application opened (the static instances of RoomDb, LocationDatabase and the SQLite helper)
        // are not this one's.
        for (database in listOf(`in`.miberel.gandalf.database.RoomDb::class.java,
                `in`.miberel.gandalf.location.database.LocationDatabase::class.java)) {
            database.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Nor is the default EventBus: an earlier test's activities, never destroyed, stay its
        // subscribers and would take this application's events (a fixed-store demand, a logout).
        // Nor the DataStore (a payment's reference) that DatastoreHelper opened on that application.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance")
            .apply { isAccessible = true }.set(null, null)
        datastore.DatastoreHelper::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, null)
        // Nor the FileProvider's shared folders, which it reads once per authority: an earlier test's folders
        // would refuse this application's photo files (a camera's output, the profile photo's copy).
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // Nor is WorkManager, which an earlier test's application started on demand: its workers would run
        // on that application's context (the alarms they set in its AlarmManager). This application has its
        // own from the start, with its own configuration (RiderApplication), as work-testing's
        // WorkManagerTestInitHelper sets one, but with the configuration's own executors and schedulers.
        val work = workManagerConfiguration
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(this, work,
            androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.taskExecutor)))
        // A phone's spinner tells its listener of a selection once it is laid out, with the selected
        // row's view; Robolectric's shadow tells it at once, with no view, unless it runs the real one.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        com.microsoft.clarity.yi.SqliteHelperProvider.a()
        super.onCreate()
    }

    companion object {
        /** host:port of the stand-in this app talks to. */
        var backendAddress: String? = null
        var backend: BackendStandIn? = null

        /** Signs the stand-in's rider in: [signInRider], the app's own sign-in (this name is kept for its callers). */
        fun signIn() = signInRider()

        /** What the stand-in keeps of each upload posted to its upload target [folder] (its form's fields, the file's name). */
        fun uploadsKept(folder: String): List<com.google.gson.JsonObject> = backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonArray("rider-api.delivery.example/uploads/$folder")?.map { it.asJsonObject }.orEmpty()

        /** The bank's notice to the payments backend that the payment [reference] ended with [status]. */
        fun bankNotice(reference: String?, status: String) =
            notice("app/v1/payment/upi-callback/", """{"reference_id": "$reference", "status": "$status"}""")

        /** The deposit centre's notice to the rider backend that the APB deposit [uniqueId] is at [status] (2 started, 3 done). */
        fun centreNotice(uniqueId: Int, status: Int) =
            notice("app/v3/apb/transaction/update/", """{"unique_id": $uniqueId, "txn_status": $status}""")

        /** An outside party's [json] posted to the stand-in at [path]; whether it was taken. */
        private fun notice(path: String, json: String): Boolean {
            val body = json.toRequestBody("application/json".toMediaType())
            val token = backend!!.snapshot().getAsJsonObject("session").get("token").asString
            return OkHttpClient().newCall(Request.Builder().url("http://$backendAddress/$path").header("Authorization", "Token $token").post(body).build())
                .execute().use { it.isSuccessful }
        }
    }
}
