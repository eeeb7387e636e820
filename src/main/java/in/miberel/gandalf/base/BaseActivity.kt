package `in`.miberel.gandalf.base

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.utils.LocaleUtils

/**
 * The base of the app's activities: the app's locale, the activity in the foreground, the
 * dialogs that screens open on it, which are dismissed with it, and runtime-permission answers.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val dialogs = mutableListOf<Dialog>()

    /** Hilt's activity component, which the Hilt fragments attach to. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    /** Pays the payment configs of this activity's screens (made now: it registers for results). */
    val paymentController = com.microsoft.clarity.fh.PaymentController(this)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** This activity's Hilt component. */
    fun getActivityComponent(): dagger.hilt.android.components.ActivityComponent? =
        generatedComponent() as? dagger.hilt.android.components.ActivityComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.withAppLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        sForegroundActivity = this
    }

    override fun onPause() {
        if (sForegroundActivity === this) sForegroundActivity = null
        super.onPause()
    }

    /** A runtime-permission answer goes to the request waiting for it (vh.RuntimePermissions.a, PermissionRequest). */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        com.microsoft.clarity.vh.RuntimePermissions.y(this, requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        dialogs.filter { it.isShowing }.forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroy()
    }

    /** The fragment shown in the activity's main container, the last one added. */
    open fun currentFragment(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible }

    companion object {
        const val TAG = "BaseActivity"

        /** Starts [intent] from the activity in the foreground ([from] names the screen asking, for the log). */
        @JvmStatic
        fun startIntent(intent: android.content.Intent, from: String) {
            val activity = sForegroundActivity ?: return android.util.Log.w(TAG, "$from: no activity to start from").let { }
            activity.startActivity(intent)
        }

        /** True while one of the app's activities is in the foreground (resumed). */
        @JvmStatic
        fun isAppReady(): Boolean = sForegroundActivity != null

        /** The fragment shown now in [context]'s activity, when it is a [type]. */
        @JvmStatic
        fun <T : Fragment> getCurrentFragment(context: Context?, type: Class<T>): T? =
            getCurrentFragment(context)?.takeIf { type.isInstance(it) }?.let { type.cast(it) }

        /** The activity in the foreground, or null when none is resumed. */
        @JvmField
        var sForegroundActivity: BaseActivity? = null

        @JvmStatic
        fun getCurrentFragment(context: Context?): Fragment? = findActivity(context)?.currentFragment()

        /** Shows the dialog over the foreground activity, tagged by the screen that opens it. */
        @JvmStatic
        fun showDialog(dialog: Dialog, tag: String?) {
            val activity = findActivity(dialog.context) ?: sForegroundActivity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            activity.dialogs.add(dialog)
            dialog.show()
        }

        /** Keeps [dialog] with its activity, which dismisses it when it goes; the screen shows it itself. */
        @JvmStatic
        fun registerDialog(dialog: Dialog, tag: String?) {
            findActivity(dialog.context)?.dialogs?.add(dialog)
        }

        @JvmStatic
        fun launch(dialog: Dialog, tag: String?) = showDialog(dialog, tag)

        @JvmStatic
        fun showBottomSheet(dialog: Dialog, tag: String?) = showDialog(dialog, tag)

        @JvmStatic
        fun showDialogWithTag(dialog: Dialog, tag: String?) = showDialog(dialog, tag)

        @JvmStatic
        fun showDialogSafely(dialog: Dialog, tag: String?) = showDialog(dialog, tag)

        /**
         * The id of the view that holds the activity's screens: the nav host's container where there is
         * one (MainActivity's, not its drawer's), else the container of the fragment shown now, else
         * the main frame of a layout that has one (activity_common), else MainActivity's main container.
         */
        @JvmStatic
        fun getFragmentContainerId(context: Context?): Int =
            findActivity(context)?.let { activity ->
                val manager = activity.supportFragmentManager
                manager.primaryNavigationFragment?.id?.takeIf { it != 0 } ?: manager.fragments.lastOrNull { it.id != 0 }?.id
                    ?: R.id.main_frame.takeIf { activity.findViewById<android.view.View>(it) != null }
            } ?: R.id.main_container

        @JvmStatic
        fun getContainer(context: Context?): Int = getFragmentContainerId(context)

        /** The app's SQLite database, under each of the names the screens reach it by. */
        @JvmStatic
        fun getDatabaseHelper(): SqliteHelper = DatabaseProvider.getSqliteHelper()

        @JvmStatic
        fun getDatabase(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        fun appDatabase(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        fun getOrderDao(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        fun orderStore(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        fun getLocalStore(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        fun getBaseActivity(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        fun getAppData(): SqliteHelper = getDatabaseHelper()

        @JvmStatic
        val dbHelper: SqliteHelper get() = getDatabaseHelper()

        @JvmStatic
        val sqliteHelper: SqliteHelper get() = getDatabaseHelper()

        @JvmStatic
        val sharedPrefs: SqliteHelper get() = getDatabaseHelper()

        private fun findActivity(context: Context?): BaseActivity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is BaseActivity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
