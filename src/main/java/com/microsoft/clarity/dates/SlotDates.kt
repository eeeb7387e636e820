package com.microsoft.clarity.dates

import com.microsoft.clarity.Zn.DateTimeUtils
import `in`.miberel.gandalf.features.common.slots.ClientLogoBinder
import `in`.miberel.gandalf.features.common.slots.DateOption

/** The dates the slots screen offers, [selectedDate] ("yyyy-MM-dd") marked when it is one of them. */
fun getDateRangeDataSource(selectedDate: String?): List<DateOption> =
    ClientLogoBinder.dateOptions().onEach { it.isSelected = it.dateString == selectedDate }

/** The selected date of [dates] (else the first) as "dd MMM yyyy"; empty when there are none. */
fun getSelectedDateText(dates: List<DateOption>): String =
    (dates.firstOrNull { it.isSelected } ?: dates.firstOrNull())
        ?.let { DateTimeUtils.dateToString(it.date, "dd MMM yyyy") }
        .orEmpty()
