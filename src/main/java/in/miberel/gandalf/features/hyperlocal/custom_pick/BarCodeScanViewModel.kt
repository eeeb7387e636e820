/*
 * Runs a scan-then-open flow: camera frames are sampled and decoded with ML Kit into
 * scannedBarcode, a scanned code is validated over the network, an auth token is fetched for an
 * order, and that token goes to a p instance whose state and message listeners turn replies into
 * doorResult. Each step has a loading flag and a result LiveData for the screen to observe, and
 * the accessors at the end are other names for the same state and calls. lastQrCode and frameBusy
 * hold back repeated work until reset clears them. The counters qrAttempts, authFailures and
 * openFailures add a 5-second wait before later tries. machineId, socketKey and doorId must be set
 * before initiateDoorOpen, because the delayed open call and the reply matching both read them.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.graphics.ImageFormat
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bbinstant.bbi_socket.IOEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.X6.p
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.ClientAuthTokenResponse
import `in`.miberel.gandalf.features.hyperlocal.QRValidationRequest
import `in`.miberel.gandalf.features.hyperlocal.QRValidationResponse
import `in`.miberel.gandalf.features.hyperlocal.SdkOperationResponse
import io.fotoapparat.preview.Frame
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarCodeScanViewModel : ViewModel() {

    /**
     * Remote Config keys that initiateDoorOpen reads on every call.
     */
    companion object {
        private const val KEY_SDK_SOCKET_ADDRESS = "BB_SDK_SOCKET_ADDRESS"
        private const val KEY_SDK_TIMEOUT = "BB_SDK_TIMEOUT"
    }

    /**
     * Counts every frame given to onFrame; only every tenth frame is decoded.
     */
    private var frameCount = 0
    /**
     * While true, onFrame decodes nothing; setBinMatched sets it and reset clears it.
     */
    var frameBusy = false

    /**
     * Holds the raw value of the first barcode found, or null after a decode failure; it is
     * exposed read-only as scannedBarcode.
     */
    private val scannedBarcodeData = MutableLiveData<String?>()
    val qrLoading = MutableLiveData(false)
    /**
     * Counts validateQRCode runs that got past the lastQrCode check; any nonzero value makes later
     * runs wait 5 s first. Nothing here sets it back to zero.
     */
    var qrAttempts = 0
    /**
     * Raised on a failed token fetch only when NetworkInfo.d() returns true.
     */
    var authFailures = 0
    /**
     * Raised by the timeout, an exception from the open call, the FAILED state and either onError.
     * It is not raised by MACHINE_NOT_AVAILABLE or UNAUTHORISED_USER replies.
     */
    var openFailures = 0

    val scannedBarcode: LiveData<String?> get() = scannedBarcodeData

    val doorLoading = MutableLiveData(false)
    val doorResult = MutableLiveData<SdkOperationResponse>()

    val qrValidationResult = MutableLiveData<QRValidationResponse>()
    /**
     * A non-empty value means a validation has already started; validateQRCode ignores new codes
     * until reset empties it.
     */
    var lastQrCode: String = ""

    val authLoading = MutableLiveData(false)
    val authTokenResult = MutableLiveData<ClientAuthTokenResponse>()

    /**
     * machineId, socketKey and doorId are passed to O once connected; doorId also prefixes every
     * reply that is matched.
     */
    var machineId: String = ""
    var socketKey: String = ""
    private lateinit var socket: p
    var doorId: String = ""
    /**
     * Starts at 10000 ms and is overwritten from Remote Config at each initiateDoorOpen.
     */
    private var socketTimeoutMs: Long = 10000
    /**
     * Runs the timeout and delayed-open posts on the main looper, where LiveData.value may be set;
     * closeSocket drops every pending post at once.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Example: frames 1 to 9 return here, frame 10 is decoded, then frame 20, and so on. A sampled
     * frame is still skipped while validation is loading or frameBusy is set.
     */
    fun onFrame(frame: Frame) {
        frameCount++

        if (frameCount % 10 != 0) {
            return
        }

        // A null loading value counts as busy, so no decode runs.
        val qrBusy = qrLoading.value ?: true

        if (qrBusy || frameBusy) {
            return
        }

        // The frame values fill the byte data, width, height and rotation arguments of an NV21
        // InputImage.
        val image = InputImage.fromByteArray(
            frame.a(),
            frame.c().a,
            frame.c().b,
            frame.b(),
            ImageFormat.NV21
        )

        val scanner = BarcodeScanning.getClient()
        // Results come back asynchronously through the Task listeners, which set value directly.
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                val isQRDetected = barcodes.isNotEmpty()
                // An empty result leaves the previous value in place, so observers see no change.
                if (isQRDetected) {
                    scannedBarcodeData.value = barcodes.first().rawValue
                }
            }
            .addOnFailureListener {
                scannedBarcodeData.value = null
                FirebaseCrashlytics.getInstance().recordException(it)
            }
    }

    fun validateQRCode(qrCode: String) {
        // Only one validation runs per scan; a repeat or a second code is dropped until reset.
        if (lastQrCode.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            qrLoading.postValue(true)

            // The first run goes at once; every later run waits 5 s before the request.
            if (qrAttempts > 0) {
                delay(5000)
            }

            qrAttempts++

            lastQrCode = qrCode
            // enqueueRoutine wraps the call in a Result; the analytics event is logged inside the
            // wrapped block.
            when (val result = enqueueRoutine {
                Analytics.logEvent("HL_BB_VALIDATE_QR_CALLED")
                h.a.s().validateQRCode(QRValidationRequest(qrCode), RiderPreferences.B().w0())
            }) {
                is Result.Error -> {
                    qrLoading.postValue(false)
                    // An error is turned into a QRValidationResponse carrying the message and
                    // false, so observers handle a single type.
                    qrValidationResult.postValue(QRValidationResponse(result.errorMessage ?: "", "", false))
                }

                is Result.Success -> {
                    qrLoading.postValue(false)
                    // On success the flag is forced to true on the returned data before it is
                    // posted.
                    result.data.success = true
                    qrValidationResult.postValue(result.data)
                }
            }
        }
    }

    /**
     * Re-arms scanning so onFrame and validateQRCode accept new work. It uses value, so it must
     * run on the main thread.
     */
    fun reset() {
        qrLoading.value = false
        frameBusy = false
        lastQrCode = ""
    }

    fun closeSocket() {
        // Cancels both the pending timeout and the delayed open call from any earlier attempt.
        mainHandler.removeCallbacksAndMessages(null)

        // The isInitialized check lets this run before any initiateDoorOpen.
        if (::socket.isInitialized) {
            socket.w()
        }
    }

    /**
     * Assigns socket at once, then on the IO dispatcher closes any earlier run, reads config,
     * registers both listeners, posts loading and calls P with the address, client id and token.
     */
    fun initiateDoorOpen(token: String) {
        socket = p.x()
        // Local to each call, so the delayed O call is scheduled at most once per call, even if
        // several connected states arrive.
        var openDoorInitated = false
        viewModelScope.launch(Dispatchers.IO) {
            // Runs after socket is reassigned, so w is called on the value just returned by p.x().
            closeSocket()

            val socketAddress = FirebaseRemoteConfig.getInstance().getString(KEY_SDK_SOCKET_ADDRESS)
            socketTimeoutMs = FirebaseRemoteConfig.getInstance().getLong(KEY_SDK_TIMEOUT)
            // The same w0() value that the validation and token requests send, in string form.
            val clientID = RiderPreferences.B().w0().toString()

            socket.s(object : p.b {
                // These bodies set LiveData.value directly, which LiveData allows only on the main
                // thread.
                override fun a(state: IOEvent.State) {
                    when (state) {
                        IOEvent.State.CONNECTED,
                        IOEvent.State.ALREADY_CONNECTED -> {
                            Analytics.logEvent("HL_BB_SOCKET_CONNECT_SUCCESS")

                            // Only closeSocket removes this post. A matched reply that closes
                            // before socketTimeoutMs cancels it; otherwise, with 10000 ms and no
                            // reply in 10 s, openFailures rises by one and the retry message is
                            // posted.
                            if (state == IOEvent.State.CONNECTED) {
                                // add timeout event for CONNECT state only
                                mainHandler.postDelayed({
                                    openFailures++
                                    doorLoading.value = false
                                    doorResult.value =
                                        SdkOperationResponse("", "Please try again later")
                                    Analytics.logEvent("HL_BB_SOCKET_MACHINE_TIMEOUT")
                                    closeSocket()
                                }, socketTimeoutMs)
                            }

                            // O is sent 500 ms after the connected state.
                            if (!openDoorInitated) {
                                mainHandler.postDelayed({
                                    try {
                                        // An exception thrown here is caught inside the posted
                                        // runnable and becomes a failed doorResult.
                                        socket.O(machineId, socketKey, doorId)
                                    } catch (exception: Exception) {
                                        FirebaseCrashlytics.getInstance().recordException(exception)
                                        b.B(
                                            "HL_BB_SOCKET_OPEN_DOOR_EXC",
                                            "error",
                                            exception.message ?: ""
                                        )

                                        doorLoading.value = false
                                        openFailures++
                                        doorResult.value =
                                            SdkOperationResponse("", "Please try again later")
                                        closeSocket()
                                    }
                                }, 500)

                                // Set outside the runnable, so a second connected event within the
                                // 500 ms schedules nothing more.
                                openDoorInitated = true
                            }
                        }

                        IOEvent.State.FAILED -> {
                            doorLoading.value = false
                            Analytics.logEvent("HL_BB_SOCKET_CONNECT_FAILED")

                            openFailures++
                            doorResult.value =
                                SdkOperationResponse("", "Please try again later")
                        }

                        else -> {
                            // Any other state only clears the loading flag.
                            doorLoading.value = false
                        }
                    }
                }

                // A connect error clears loading, counts a failure, cancels pending posts and
                // reports the retry message.
                override fun onError(error: Throwable?) {
                    doorLoading.value = false
                    openFailures++
                    closeSocket()

                    b.B(
                        "HL_BB_SOCKET_CONNECT_ERROR",
                        "error",
                        error?.message ?: ""
                    )
                    doorResult.value =
                        SdkOperationResponse("", "Please try again later")
                }
            })

            socket.t(object : p.c {
                // Null messages are ignored. Matching is a case-insensitive contains on
                // "doorId:STATUS", with or without underscores, and the first branch that matches
                // wins. Example: with doorId D3, "d3:dooropened" takes the first branch.
                override fun a(message: String?) {
                    message?.let {
                        when {
                            message.contains("$doorId:DOOR_OPENED", true) || message.contains("$doorId:DOOROPENED", true) -> {
                                doorLoading.value = false
                                doorResult.value = SdkOperationResponse("DOOR_OPENED")
                                Analytics.logEvent("HL_BB_OPEN_DOOR_SUCCESS")
                                closeSocket()
                            }

                            // A closed door is reported as DOOR_CLOSED but logs the same success
                            // event as an open one.
                            message.contains("$doorId:DOOR_CLOSED", true) || message.contains("$doorId:DOORCLOSED", true) -> {
                                doorLoading.value = false
                                doorResult.value = SdkOperationResponse("DOOR_CLOSED")
                                Analytics.logEvent("HL_BB_OPEN_DOOR_SUCCESS")
                                closeSocket()
                            }

                            message.contains("$doorId:MACHINE_NOT_AVAILABLE", true) || message.contains("$doorId:MACHINENOTAVAILABLE", true) -> {
                                doorLoading.value = false
                                doorResult.value = SdkOperationResponse("MACHINE_NOT_AVAILABLE", "Please try again later")
                                Analytics.logEvent("HL_BB_SOCKET_MACHINE_UNAVAILABLE")
                                closeSocket()
                            }

                            message.contains("$doorId:UNAUTHORISED_USER", true) || message.contains("$doorId:UNAUTHORISEDUSER", true) -> {
                                doorLoading.value = false
                                doorResult.value = SdkOperationResponse("UNAUTHORISED_USER", "Please try again later")
                                Analytics.logEvent("HL_BB_SOCKET_UNAUTHORIZED_USER")
                                closeSocket()
                            }

                            else -> {
                                // An unmatched reply, including one for another door, is only
                                // logged; loading and the pending timeout stay as they are.
                                b.B("HL_BB_SOCKET_UNKNOWN_CMD",
                                    "error",
                                    message
                                )
                            }
                        }
                    }
                }

                // A message error closes, counts a failure and reports the retry message, like a
                // connect error.
                override fun onError(error: Throwable?) {
                    openFailures++
                    closeSocket()
                    doorLoading.value = false
                    doorResult.value =
                        SdkOperationResponse("", "Please try again later")
                    b.B("HL_BB_SOCKET_MESSAGE_ERROR",
                        "error",
                        error?.message ?: ""
                    )
                }
            })

            // postValue is used here because this runs on the IO dispatcher.
            doorLoading.postValue(true)

            Analytics.logEvent("HL_BB_SOCKET_CONNECT_CALLED")
            // Both listeners are registered before this call, so no reply is missed.
            socket.P(socketAddress, clientID, token)
        }
    }

    fun fetchAuthToken(orderId: String) {
        // Set with value, so this must be called on the main thread.
        authLoading.value = true

        Analytics.logEvent("HL_BB_SCAN_BIN_VERIFIED")

        viewModelScope.launch(Dispatchers.IO) {
            // A prior open or auth failure delays the next fetch by 5 s.
            if (openFailures > 0 || authFailures > 0) {
                delay(5000)
            }

            when (val result = enqueueRoutine {
                h.a.s().fetchAuthToken(RiderPreferences.B().w0(), orderId)
            }) {
                is Result.Error -> {
                    if (com.microsoft.clarity.Zg.NetworkInfo.d()) {
                        authFailures++
                    }
                    authLoading.postValue(false)
                    // An error still yields a ClientAuthTokenResponse, with a null first field and
                    // the error message.
                    authTokenResult.postValue(ClientAuthTokenResponse(null, result.errorMessage))
                    b.B(
                        "HL_BB_FETCH_TOKEN_FAILURE",
                        "error",
                        result.errorMessage ?: ""
                    )
                }

                is Result.Success -> {
                    authLoading.postValue(false)
                    authTokenResult.postValue(result.data)
                    Analytics.logEvent("HL_BB_FETCH_TOKEN_SUCCESS")
                }
            }
        }
    }
    // The scan screen's names (BarCodeScanFragment) for the state and calls above.
    fun getResultLiveData(): LiveData<String?> = scannedBarcode
    fun getQRValidationLiveData(): LiveData<QRValidationResponse> = qrValidationResult
    fun getQRProgressLiveData(): LiveData<Boolean> = qrLoading
    /** The door-open progress that follows a matched bin. */
    fun getBagValidationProgressLiveData(): LiveData<Boolean> = doorLoading
    fun getClientAuthTokenLiveData(): LiveData<ClientAuthTokenResponse> = authTokenResult
    fun getAuthTokenProgressLiveData(): LiveData<Boolean> = authLoading
    fun getSdkOperationLiveData(): LiveData<SdkOperationResponse> = doorResult
    /**
     * These wrappers delegate with no extra logic.
     */
    fun processFrame(frame: Frame) = onFrame(frame)
    fun validateQrCode(qrCode: String) = validateQRCode(qrCode)
    fun resetScan() = reset()
    /** A matched bin holds frame scanning until a rescan. */
    fun setBinMatched(matched: Boolean) { frameBusy = matched }
    /** A rescan is offered once a bin was matched. */
    fun canRescan(): Boolean = frameBusy
    fun fetchClientAuthToken(orderId: String) = fetchAuthToken(orderId)
    /**
     * Empty until validateQRCode runs, and again after reset.
     */
    fun getScannedQrCode(): String = lastQrCode
    fun performSdkOperation(token: String) = initiateDoorOpen(token)
    /**
     * This returns failures, not attempts; successful fetches leave it unchanged.
     */
    fun getAuthTokenAttemptCount(): Int = authFailures
    fun getSdkOperationAttemptCount(): Int = openFailures
    /**
     * The name set here becomes the prefix that replies are matched on.
     */
    fun setDoorName(doorName: String) { doorId = doorName }
    /** The bag number is the key the machine's door opens with. */
    fun setBagNo(bagNo: String) { socketKey = bagNo }
    /**
     * This only closes the connection and cancels pending posts; the scan fields stay as they are.
     */
    fun clearScanState() = closeSocket()
}
