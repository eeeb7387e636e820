/*
 * Call forms of the view, text, sheet and toast extensions, each handing its argument on as the
 * receiver; Java sees them in CommonExtensionCalls.
 */
@file:JvmName("CommonExtensionCalls")

package `in`.miberel.gandalf.utils.extensions

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// The same helpers called with their subject as argument.

fun setupBottomSheetDialog(fragment: BottomSheetDialogFragment) = fragment.setupBottomSheetDialog()

fun showView(view: View) = view.showView()

/**
 * With gone left false, the view turns INVISIBLE and keeps its layout space.
 */
fun hideView(view: View, gone: Boolean = false) = view.hideView(gone)

fun makeVisible(view: View) = view.makeVisible()

fun isNotBlank(text: String?): Boolean = text.isNotBlank()

fun <T : String?> orIfBlank(text: String?, fallback: T): T = text.orIfBlank(fallback)

/**
 * The two-argument call reaches the top-level helper, which toasts through the application on the
 * main thread.
 */
fun String?.showToastMessageWithDuration(duration: Int = Toast.LENGTH_SHORT) =
    showToastMessageWithDuration(this, duration)
