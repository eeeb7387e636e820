package com.microsoft.clarity.storage

/** The onboarding and referral preferences, under the name AuthenticationActivity uses. */
typealias ReferralStore = com.microsoft.clarity.ti.ReferralStore
