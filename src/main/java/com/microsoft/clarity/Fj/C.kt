package com.microsoft.clarity.Fj

/** The profile-picture-uploaded event MediaUploadWorkerV2 posts, under its obfuscated name. */
typealias C = com.microsoft.clarity.navdrawer.ProfilePhotoChangedEvent
