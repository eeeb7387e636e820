package com.microsoft.clarity.O4

/** Room's Migration under the name RoomDb's migrations use. */
typealias b = androidx.room.migration.Migration
