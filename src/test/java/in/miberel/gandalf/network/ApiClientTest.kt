/*
 * Tests the Retrofit clients that RetrofitOptions builds for BaseAPI: how DevUrls settings route
 * calls, which clients retry, how a pooled connection the server closed is replaced, and what a
 * 401 leads to. Each test points the core backend setting at either a BackendStandIn or a
 * MockWebServer that replays queued responses in order. It then reads requestCount and takeRequest
 * to see what the client sent. setUp clears DevUrls so that no test sees another's settings, and
 * tearDown stops both servers.
 */
package `in`.miberel.gandalf.network

import android.app.Application
import org.robolectric.RuntimeEnvironment
import bp.SharedPrefsUtil
import com.miberel.network.authentication.core.interfaces.BaseAPI
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.authentication.enums.Schema
import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import com.microsoft.clarity.Pg.TokenExpiryEvent
import com.microsoft.clarity.Ug.AuthSession
import config.UrlConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sessionconfig.DevUrls
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built for every test but started only by the test that calls start().
     */
    private val standIn = BackendStandIn(BackendStandIn.defaultDataFile())
    private val mock = MockWebServer()
    private fun body() = """{"token":"token-seed-1001"}""".toRequestBody("application/json".toMediaType())

    @Before
    fun setUp() {
        DevUrls.clear()
        DevUrls.attach(app)
        AuthSession.h(app, "device-1", 1001, "9000000001")
    }

    @After
    fun tearDown() {
        standIn.stop()
        mock.shutdown()
    }

    /** What RiderApp.configureDevUrls does for the core backend, from the network-config screen's settings. */
    private fun pointFrodoAt(hostAndPort: String) {
        // Writes the setting where the network-config screen would, then copies what UrlConfig
        // reads back into DevUrls, so the path from prefs through UrlConfig is covered too.
        SharedPrefsUtil.setFrodoUrl(hostAndPort)
        SharedPrefsUtil.setFrodoScheme("http")
        DevUrls.put(DevEnvironments.FRODO_URL, UrlConfig.frodoUrl(app))
        DevUrls.put(Schema.FRODO_SCHEME, UrlConfig.frodoScheme(app))
    }

    @Test
    fun appClientReachesTheStandInThroughTheUrlSetting() {
        pointFrodoAt(standIn.start())
        val answer = RetrofitOptions(BaseAPI::class.java).withNoAuthentication.validateToken(1001, body()).execute()
        assertEquals(200, answer.code())
        // The body's token must equal the session token in standIn's current state.
        assertEquals(standIn.snapshot().getAsJsonObject("session").get("token").asString, answer.body()!!.token)
    }

    @Test
    fun eachBackendGoesWhereItsSettingSays() {
        DevUrls.put(DevEnvironments.HOBBIT_URL, "127.0.0.1:9999")
        DevUrls.put(Schema.HOBBIT_SCHEME, "http")
        val rewrite = RetrofitSetup.DevUrlInterceptor::rewrite
        assertEquals(
            "http://127.0.0.1:9999/app/v4/7/trips/v2/?a=1",
            rewrite("https://rider-api.delivery.example/app/v4/7/trips/v2/?a=1".toHttpUrl()).toString()
        )
        // A backend without a setting, and a host of no backend, stay as they are.
        assertEquals("https://payouts.example/app/v4/homepage_widgets/",
            rewrite("https://payouts.example/app/v4/homepage_widgets/".toHttpUrl()).toString())
        assertEquals("https://cdn.example/a.png", rewrite("https://cdn.example/a.png".toHttpUrl()).toString())
    }

    @Test
    fun retryClientTriesAgainAfterAServerFailureAndTheOtherDoesNot() {
        // Queue order is 503, then t1, then 503; withRetry consumes the first two answers and
        // withoutRetry the third.
        mock.enqueue(MockResponse().setResponseCode(503))
        mock.enqueue(MockResponse().setBody("""{"token":"t1"}"""))
        mock.enqueue(MockResponse().setResponseCode(503))
        mock.start()
        pointFrodoAt("127.0.0.1:" + mock.port)
        val options = RetrofitOptions(BaseAPI::class.java)
        assertEquals("t1", options.withRetry.validateToken(1001, body()).execute().body()!!.token)
        // Two requests: the 503 was tried again once.
        assertEquals(2, mock.requestCount)
        assertEquals(503, options.withoutRetry.validateToken(1001, body()).execute().code())
        // The third request got the 503 and was not repeated.
        assertEquals(3, mock.requestCount)
    }

    /**
     * The client the order history's calls go through (HobbitAPIService.hobbitRepository: longer timeout, no
     * counted retries) sends a call again on a new connection when the server has closed the idle pooled one.
     */
    @Test
    fun aPooledConnectionTheServerClosedWhileIdleIsReplaced() {
        // DISCONNECT_AT_END closes the socket after t1, so the second call cannot reuse the pooled
        // connection and must open a new one to get t2.
        mock.enqueue(MockResponse().setBody("""{"token":"t1"}""").setSocketPolicy(SocketPolicy.DISCONNECT_AT_END))
        mock.enqueue(MockResponse().setBody("""{"token":"t2"}"""))
        mock.start()
        pointFrodoAt("127.0.0.1:" + mock.port)
        val api = RetrofitOptions(BaseAPI::class.java).withLongerTimeout
        assertEquals("t1", api.validateToken(1001, body()).execute().body()!!.token)
        assertEquals("t2", api.validateToken(1001, body()).execute().body()!!.token)
    }

    @Test
    fun a401RenewsTheTokenAndSendsTheCallAgain() {
        AuthSession.j("stale")
        // Three answers in order: the 401, the renewal's new token, then the repeated call's body.
        mock.enqueue(MockResponse().setResponseCode(401))
        mock.enqueue(MockResponse().setBody("""{"token":"fresh"}"""))
        mock.enqueue(MockResponse().setBody("""{"token":"done"}"""))
        mock.start()
        pointFrodoAt("127.0.0.1:" + mock.port)
        val answer = RetrofitOptions(BaseAPI::class.java).withRetry.validateToken(1001, body()).execute()
        assertEquals("done", answer.body()!!.token)
        assertEquals("Token stale", mock.takeRequest().getHeader("Authorization"))
        // takeRequest hands back requests in the order sent: the original call, the renewal, then
        // the repeat.
        val renewal = mock.takeRequest()
        assertEquals("/app/v5/1001/validate_token/", renewal.path)
        assertNull(renewal.getHeader("Authorization"))
        assertEquals("Token fresh", mock.takeRequest().getHeader("Authorization"))
        assertEquals("fresh", AuthSession.c())
    }

    @Test
    fun aRefusedRenewalLeavesThe401() {
        AuthSession.j("stale")
        // These are the call's 401 and the renewal's 401. With nothing more queued, exactly two
        // requests are made and the first 401 is returned.
        mock.enqueue(MockResponse().setResponseCode(401))
        mock.enqueue(MockResponse().setResponseCode(401))
        mock.start()
        pointFrodoAt("127.0.0.1:" + mock.port)
        assertEquals(401, RetrofitOptions(BaseAPI::class.java).withRetry.validateToken(1001, body()).execute().code())
        assertEquals(2, mock.requestCount)
        assertEquals("stale", AuthSession.c())
    }

    /** Hears the token-expiry events that sign the rider out (MainActivity's and the location service's subscriber). */
    class SignOuts {
        /**
         * Collects every TokenExpiryEvent delivered while this object is registered on the default
         * EventBus.
         */
        val heard = java.util.concurrent.CopyOnWriteArrayList<TokenExpiryEvent>()
        @Subscribe
        fun on(event: TokenExpiryEvent) { heard += event }
    }

    @Test
    fun a401WithNoRiderIdSignsTheRiderOut() {
        // With rider id 0 no renewal is sent: there is one request only, and one sign-out event.
        AuthSession.riderId(0)
        AuthSession.j("stale")
        mock.enqueue(MockResponse().setResponseCode(401))
        mock.start()
        pointFrodoAt("127.0.0.1:" + mock.port)
        val signOuts = SignOuts()
        // Registered only around the call and unregistered in finally, so the default bus keeps no
        // subscriber into later tests.
        EventBus.getDefault().register(signOuts)
        try {
            assertEquals(401, RetrofitOptions(BaseAPI::class.java).withRetry.validateToken(1001, body()).execute().code())
        } finally {
            EventBus.getDefault().unregister(signOuts)
        }
        assertEquals(1, mock.requestCount)
        assertEquals(1, signOuts.heard.size)
    }
}
