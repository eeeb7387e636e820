package `in`.miberel.gandalf.utils.extensions

import android.content.Context
import `in`.miberel.gandalf.features.common.payout.rate_card.FullscreenImageActiv

/** Opens [url] full screen; the screen closes itself, with a message, when there is no url. */
fun Context.openFullscreenImage(url: String?) = FullscreenImageActiv.launch(this, url ?: "")
