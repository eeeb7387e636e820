/*
 * Enum with three values for a process: initialized, resolved or failed.
 */
package com.miberel.network.state.enums

enum class ProcessState {
    INITIALIZED,
    RESOLVED,
    FAILED
}
