/*
 * Declares a single key constant, REFERENCE, visible only within this module.
 */
package com.miberel.payments.data.source

internal enum class DatastoreKeys {
        REFERENCE
}
