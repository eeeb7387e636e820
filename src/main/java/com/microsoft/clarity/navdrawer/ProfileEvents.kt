package com.microsoft.clarity.navdrawer

/** Posted on the bus when the rider's profile details were saved; the drawer rebuilds its list. */
class ProfileUpdatedEvent

/** Posted on the bus when a new profile picture was uploaded (REFRESH_DP set); the drawer reloads it. */
class ProfilePhotoChangedEvent
