/*
 * Lists reasons a seller delivery went undelivered, each with an integer status.
 */
package unnamed

enum class SellerUndeliveredStatus (val status: Int){
    RESCHEDULE(11),
    UNABLE_TO_CONTACT_CUSTOMER(13),
    CANCELLED(12),
    INCORRECT_PHONE_NUMBER_ADDRESS(29),
    SELLER_WANTS_OPEN_DELIVERY(29),
    NOT_ATTEMPTED(14)
}
