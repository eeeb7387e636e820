/*
 * Pairs each payment mode string with the drawable id shown as its icon.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import com.microsoft.clarity.Em.f

enum class PaymentEnums(val mode: String, val image: Int) {
    UPI("upi", f.D1),
    CASH("cash", f.P0),
    VOUCHER("voucher", f.z0),
}
