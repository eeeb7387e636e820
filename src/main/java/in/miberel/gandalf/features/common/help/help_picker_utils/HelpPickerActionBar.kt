package `in`.miberel.gandalf.features.common.help.help_picker_utils

import androidx.appcompat.app.ActionBar

/** setDisplayHomeAsUpEnabled, under the name the picker screen calls. */
internal fun ActionBar.u(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)
