package `in`.miberel.gandalf.features.milkRun

import android.app.Activity
import com.microsoft.clarity.Vn.CommonUtils
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.database.SqliteHelper

// Members the milk-run screens call under other names than the shared classes give them.

/** The stored milk-run order [orderId], or null when it is not on the phone. */
fun SqliteHelper.readMilkRunOrderData(orderId: Int): MROrdersData.MROrder? = getMrOrder(orderId)

/** Rewrites the stored milk-run order. */
fun SqliteHelper.updateMilkRunOrderData(order: MROrdersData.MROrder): Int = g2(order)

/** Hides the soft keyboard (CommonUtils.o), through the app's keyboard helper. */
fun CommonUtils.o(activity: Activity) = `in`.miberel.gandalf.utils.KeyboardUtils.hideKeyboard(activity)
