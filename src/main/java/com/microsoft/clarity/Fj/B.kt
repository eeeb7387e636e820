package com.microsoft.clarity.Fj

/** The profile-updated event HomeViewModel posts once the rider's details are stored, under its obfuscated name. */
typealias B = com.microsoft.clarity.navdrawer.ProfileUpdatedEvent
