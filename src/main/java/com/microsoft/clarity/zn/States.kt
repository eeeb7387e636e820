package com.microsoft.clarity.zn

import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.profile.rejection.info.constructs.DocumentsInfoState

/** The document information could not be fetched. */
data class a(val message: String) : DocumentsInfoState

/** The document information is being fetched. */
class b : DocumentsInfoState

/** The document information, fetched. */
data class e(val data: DocumentsInformationResponse) : DocumentsInfoState
