/*
 * Builds a bottom sheet in code with one row for each of four app languages, each labelled with
 * that language's own display name. A tap applies the language through LocaleUtils, closes the
 * sheet and recreates the hosting activity. The companion's a, and its alias show, skip showing
 * when there is no fragment manager or its state is already saved.
 */
package com.microsoft.clarity.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.utils.LocaleUtils

/**
 * Language picker bottom sheet (imported elsewhere as language.LanguageSelectionDialog): one row a
 * language, named in that language; choosing one saves it as the app's language and restarts the
 * screen in it.
 */
class LanguageSelectionDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels; at density 2.0 this gives 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            LANGUAGES.forEach { appLocale ->
                addView(TextView(context).apply {
                    val locale = LocaleUtils.toLocale(appLocale)
                    // getDisplayName(locale) names the language in itself, and the first character
                    // is title-cased in that locale because display names can begin in lower case.
                    text = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
                    textSize = 18f
                    setPadding(0, padding, 0, padding)
                    setOnClickListener { choose(appLocale) }
                })
            }
        }
    }

    /**
     * The activity is held in a local before dismiss. The locale is applied before recreate so the
     * new activity starts in the chosen language.
     */
    private fun choose(appLocale: LocaleUtils.AppLocale) {
        val activity = requireActivity()
        LocaleUtils.applyAppLocale(activity, appLocale)
        dismiss()
        activity.recreate()
    }

    companion object {
        private val LANGUAGES = listOf(
            LocaleUtils.AppLocale.EN, LocaleUtils.AppLocale.HI, LocaleUtils.AppLocale.KN, LocaleUtils.AppLocale.HING
        )

        /** Shows the picker; [cancelable] lets the rider close it without choosing. */
        @JvmStatic
        fun a(fragmentManager: FragmentManager?, cancelable: Boolean) {
            // Showing after the state is saved would make the fragment transaction's commit throw,
            // so the call quietly does nothing.
            if (fragmentManager == null || fragmentManager.isStateSaved) return
            LanguageSelectionDialog().apply { isCancelable = cancelable }.show(fragmentManager, "LanguageSelectionDialog")
        }

        /**
         * Same as a.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, cancelable: Boolean) = a(fragmentManager, cancelable)
    }
}
