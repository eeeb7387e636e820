package com.microsoft.clarity.yj

import android.content.Context
import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.miberel.gandalf.features.common.media.VideoPlayerActivity

/** Opens the selfie instruction video (remote config SELFIE_INSTRUCTION_VIDEO_LINK) full screen. */
class SelfieVideoIntent(context: Context) : Intent(context, VideoPlayerActivity::class.java) {
    init {
        putExtra("VIDEO_URL", FirebaseRemoteConfig.getInstance().getString("SELFIE_INSTRUCTION_VIDEO_LINK"))
    }
}
