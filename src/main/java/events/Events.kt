// EventBus events of the e-commerce order screens (posted and subscribed by their class).
package events

/** The order list should be loaded again. */
class RefreshListEvent

/** The OTP screen was shown. */
class OtpScreenViewEvent

/** The home screen should be refreshed. */
class RefreshHomeEvent

/** The list of scanned items changed. */
class ItemListUpdatedEvent

/** An order's data changed. */
class OrderUpdatedEvent

/** The shown orders should be refreshed. */
class RefreshEvent

/** A doorstep payment for order [orderId] was (or was not) collected. */
class PaymentStatusEvent(val orderId: Long, val paymentStatus: Boolean?) {
    fun a(): Long = orderId
    fun b(): Boolean? = paymentStatus
}

/** A request timed out; [reason] names it. */
class TimeoutEvent(val reason: String)
