package `in`.miberel.gandalf.profile.rejection

import `in`.miberel.gandalf.profile.rejection.info.constructs.DocumentsRejectedViewModel

/** The screen's name for the document-information state. */
val DocumentsRejectedViewModel.documentInfo get() = documentInfoState
