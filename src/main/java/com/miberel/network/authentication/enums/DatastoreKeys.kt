/*
 * Keys for the stored auth token, rider ID, phone number and device ID.
 */
package com.miberel.network.authentication.enums

enum class DatastoreKeys {
    AUTH_TOKEN, RIDER_ID, RIDER_PHONE_NUMBER, DEVICE_ID
}
