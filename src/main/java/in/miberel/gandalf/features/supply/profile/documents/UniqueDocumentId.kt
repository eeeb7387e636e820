package `in`.miberel.gandalf.features.supply.profile.documents

import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument

/** The id of the rider's document (its info). */
val UniqueDocument.documentId: String? get() = info.documentId
