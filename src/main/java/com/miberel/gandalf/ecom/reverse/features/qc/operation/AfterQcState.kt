package com.miberel.gandalf.ecom.reverse.features.qc.operation

/** After the QC step: whether the QC screen should close (true) or stay. */
typealias AfterQcState = Boolean
