/*
 * Points the milk-run backend at a local MockWebServer that answers with an HTML 400 page, then
 * checks how that refusal is read. The first test calls the error-body reader directly, once with
 * HTML and once with a JSON message. The second queues two HTML refusals, which are served in the
 * order they were queued. The first goes to a direct orders call, whose failure carries the
 * reply's span header. The second goes to the order sync, which must end in its failure callback.
 * hobbitAnswers must run before any call, and the server is shut down after each test.
 */
package `in`.miberel.gandalf.features.milkRun

import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.base.BaseActivity
import com.google.gson.JsonSyntaxException
import com.miberel.network.api.sync.AndroidErrorCodes
import com.miberel.network.api.sync.enqueueCallback
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.authentication.enums.Schema
import com.microsoft.clarity.Tm.h as Hobbit
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sessionconfig.DevUrls

/**
 * A milk-run call the backend refuses with an error body that is no JSON (a proxy's HTML page):
 * the error-body readers do not take the sync down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class MilkRunErrorReplyTest {
    /** The app\'s SQLite helper, opened afresh on this test\'s application. */
    @Before
    fun freshDatabase() = com.microsoft.clarity.yi.SqliteHelperProvider.a()

    /**
     * One server per test instance; it stays unstarted until hobbitAnswers queues its replies.
     */
    private val backend = MockWebServer()
    /**
     * A gateway-style HTML page, so any JSON parse of it throws.
     */
    private val html = "<html><body>502 Bad Gateway</body></html>"

    @After
    fun tearDown() = backend.shutdown()

    /** Hobbit (the milk-run backend) answered by [backend] instead of the stand-in. */
    private fun hobbitAnswers(vararg replies: MockResponse) {
        // Replies are queued before start so the first request already finds one waiting.
        replies.forEach { backend.enqueue(it) }
        backend.start()
        DevUrls.put(DevEnvironments.HOBBIT_URL, "127.0.0.1:" + backend.port)
        DevUrls.put(Schema.HOBBIT_SCHEME, "http")
    }

    @Test
    fun errorBodyReaderThrowsWhatTheMilkRunScreensCatch() {
        val refused = Response.error<Any>(400, html.toResponseBody("text/html".toMediaType()))
        // runCatching keeps the exception. A normal return gives null, and the class check then
        // fails.
        val thrown = runCatching { StringUtils.b(MROrdersData::class.java, refused) }.exceptionOrNull()
        // AvailableMRAdapter and MRUtils catch IOException, JSONException and JsonSyntaxException.
        assertEquals(JsonSyntaxException::class.java, thrown?.javaClass)

        // A JSON error body, by contrast, is read into MROrdersData and its message kept.
        val closed = Response.error<Any>(400, """{"message":"Milk Run already closed"}""".toResponseBody("application/json".toMediaType()))
        assertEquals("Milk Run already closed", StringUtils.b(MROrdersData::class.java, closed)!!.message)
    }

    @Test
    fun anUnreadableRefusalEndsTheOrderSyncAsAFailureAndKeepsTheRun() {
        Prefs.B().Z1(1001)
        // The first reply is for the direct call and carries the span id. The second is for the
        // sync.
        hobbitAnswers(
            MockResponse().setResponseCode(400).setHeader("x_span_id", "SPAN-7").setBody(html),
            MockResponse().setResponseCode(400).setBody(html)
        )
        val body = MRUtils.buildOrdersRequest(601, 1, 10).toString().toRequestBody("application/json".toMediaType())
        var failure: Throwable? = null
        Hobbit.a.s().getMilkRunOrders(1001, body).enqueueCallback(object : Callback<MROrdersData> {
            // A 400 must reach onFailure, so any call here fails the test.
            override fun onResponse(call: Call<MROrdersData>, response: Response<MROrdersData>) = error("a 400 is no answer")
            override fun onFailure(call: Call<MROrdersData>, t: Throwable) { failure = t }
        })
        await("the refusal") { failure != null }
        assertEquals(AndroidErrorCodes.COULD_NOT_PARSE_ERROR.readable(), failure!!.message)
        // The span id from the reply header travels as the failure's cause message.
        assertEquals("SPAN-7", failure!!.cause!!.message)

        val db = BaseActivity.getDatabase()
        // The run is stored first, so the check below can show the failed sync did not drop it.
        db.insertMilkRunData(MRData().apply { milkRunId = 601 })
        var outcome: String? = null
        MRUtils.fetchMilkRunOrders(arrayListOf(601), 1, 10, 0, db, object : com.microsoft.clarity.co.SyncCallback {
            override fun onSuccess() { outcome = "synced" }
            override fun a() { outcome = "failed" }
        }, null)
        await("the sync") { outcome != null }
        assertEquals("failed", outcome)
        assertNotNull(db.R1(601))
    }
}
