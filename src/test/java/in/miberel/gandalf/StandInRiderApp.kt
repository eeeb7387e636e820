package `in`.miberel.gandalf

import bp.SharedPrefsUtil
import stubs.backend.BackendStandIn

/**
 * RiderApp as the start command and the start test run it: before RiderApp.onCreate reads the
 * backends' addresses, the backend stand-in is started and made every backend's address through
 * the network-config screen's settings (SharedPrefsUtil), which configureDevUrls copies into the
 * app's dev URLs.
 */
class StandInRiderApp : RiderApp() {
    override fun onCreate() {
        val standIn = BackendStandIn(BackendStandIn.defaultDataFile())
        val address = standIn.start()
        backend = standIn
        backendAddress = address
        // The settings go to this application's preferences, even when an earlier test left its own
        // application as the network module's context.
        com.microsoft.clarity.Jg.c.a(this)
        with(SharedPrefsUtil) {
            listOf(::setFrodoUrl, ::setHobbitUrl, ::setSmaugUrl, ::setSarumanUrl, ::setEreborUrl, ::setRmsBackendUrl)
                .forEach { it(address) }
            listOf(::setFrodoScheme, ::setHobbitScheme, ::setSmaugScheme, ::setSarumanScheme, ::setEreborScheme,
                ::setRmsBackendScheme).forEach { it("http") }
            setConfigName("backend stand-in")
        }
        // A phone runs the manifest's FirebaseInitProvider (FirebaseApp from the google-services values)
        // before the Application's onCreate; Robolectric installs no content provider, so it is run here.
        // FirebaseApp keeps its apps in a static map that outlives an earlier test's application.
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        org.robolectric.Robolectric.setupContentProvider(
            com.google.firebase.provider.FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        // Remote config's stored-config clients sit in static maps too. The remote-config stand-in
        // then gives the app the data file's "remote_config" values, as a fetch from the server would.
        com.google.firebase.remoteconfig.internal.ConfigCacheClient.clearInstancesForTest()
        com.google.firebase.remoteconfig.internal.ConfigStorageClient.clearInstancesForTest()
        stubs.remoteconfig.RemoteConfigStandIn.serve(this, BackendStandIn.defaultDataFile())
        // A phone's ApplicationInfo names the app's process; Robolectric's leaves it null, and WorkManager
        // runs work only in the app's default process.
        applicationInfo.processName = packageName
        // The manifest's InitializationProvider starts WorkManager on a phone (WorkManagerInitializer);
        // WorkManager keeps its instance across the tests of one JVM.
        if (!androidx.work.WorkManager.isInitialized())
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        super.onCreate()
    }

    companion object {
        /** host:port of the stand-in this app talks to. */
        var backendAddress: String? = null
        var backend: BackendStandIn? = null

        /** Signs the stand-in's rider in, as sign-in leaves the network session: rider id and token. */
        fun signIn() {
            val session = backend!!.snapshot().getAsJsonObject("session")
            com.microsoft.clarity.Ug.a.riderId(session.get("rider_id").asInt)
            com.microsoft.clarity.Ug.a.j(session.get("token").asString)
        }
    }
}
