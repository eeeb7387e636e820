package com.microsoft.clarity.Ci

import androidx.sqlite.db.SimpleSQLiteQuery
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/** The stored reverse orders whose status is one of these, in pickup order. */
fun g.revOrdersWithStatus(statuses: List<String>): List<EcomRevOrderData> = query(SimpleSQLiteQuery(
    "SELECT * FROM ecom_rev_data_table WHERE status IN (${statuses.joinToString(",") { "?" }}) ORDER BY `index`",
    statuses.toTypedArray()))
