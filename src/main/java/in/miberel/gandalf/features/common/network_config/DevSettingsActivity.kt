/*
 * Declares DevSettingsActivity as a BaseActivity subclass with no members of its own.
 */
package `in`.miberel.gandalf.features.common.network_config

import com.microsoft.clarity.ui.BaseActivity

class DevSettingsActivity : BaseActivity()
