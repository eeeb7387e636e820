package `in`.miberel.gandalf.features.hyperlocal.training.order.data.training

/***
 * Actions a training card's CTA can trigger.
 ***/
enum class CTAActions {
    /**
     * Reordering changes ordinal values; renaming changes the value of name().
     */
    CLICK_TO_CALL,
    ORDER_CREATE
}
