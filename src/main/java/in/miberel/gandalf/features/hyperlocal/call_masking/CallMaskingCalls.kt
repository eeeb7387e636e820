package `in`.miberel.gandalf.features.hyperlocal.call_masking

/** The masked contacts of an order: from the cache, else from the backend. */
fun CallMaskingViewModel.fetchBridgeContacts(orderId: String) = getFromCache(orderId)
