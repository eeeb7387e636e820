package com.microsoft.clarity.tm

/** Marks a refer screen (new or old) hosted as the first tab of the refer-and-earn pager. */
interface ReferTab
