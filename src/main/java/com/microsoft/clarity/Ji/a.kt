package com.microsoft.clarity.Ji

/** The referral contact row under the name its adapter uses. */
typealias a = `in`.miberel.gandalf.database.tables.referral.ReferralContacts
