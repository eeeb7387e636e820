/*
 * Enum with three values naming a state: initialized, available or lost.
 */
package com.miberel.network.state.enums

enum class CurrentState {
    INITIALIZED,
    AVAILABLE,
    LOST
}
