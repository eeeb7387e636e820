package `in`.miberel.gandalf.features.ecom.workers

/** The e-com background work the order screen sets going: the daily fetch of the undelivery remarks (FWD). */
object EcomWorkScheduler {
    fun schedule() = FetchEcomRemarksWorker.schedule(bootstrap.ContextAttacher.getContext())
}
