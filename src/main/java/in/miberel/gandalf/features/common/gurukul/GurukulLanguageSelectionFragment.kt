/*
 * A bottom sheet that lists languages passed in through its arguments and, on confirm, logs the
 * change and stores the chosen locale under a preference key. If chapter data was supplied, it
 * marks the matching chapter language as current and passes the chapter to notifyChapterUpdated.
 * Otherwise it updates a flag on the activity-scoped view model. Either way the sheet then
 * dismisses itself. Callers build it through newInstance so the argument keys match.
 */
package `in`.miberel.gandalf.features.common.gurukul

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.Em.StringRes
import com.microsoft.clarity.Em.StyleRes
import com.microsoft.clarity.Fm.FragmentGurukulLanguageSelectionBinding
import com.microsoft.clarity.ao.notifyChapterUpdated
import com.microsoft.clarity.ao.showToast
import com.microsoft.clarity.aj.BaseBottomSheetDialogFragment
import com.microsoft.clarity.aj.LanguageAdapter
import com.microsoft.clarity.ri.Analytics
import com.microsoft.clarity.ti.PreferenceStore

import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.Language
import `in`.miberel.gandalf.features.common.gurukul.reloaded.GurukulChapterListViewModel
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.setupBottomSheetDialog

import java.util.HashMap
import java.util.MissingFormatArgumentException

class GurukulLanguageSelectionFragment : BaseBottomSheetDialogFragment() {
    private var binding: FragmentGurukulLanguageSelectionBinding? = null
    /**
     * Scoped to the host activity, so the chapter list fragment shares this same view model
     * instance.
     */
    private val viewModel by activityViewModels<GurukulChapterListViewModel>()
    private val languageAdapter by lazy { LanguageAdapter() }
    private var chapterData: ChapterData? = null
    private var languages: ArrayList<Language>? = null
    private val chapterDataKey = "CHAPTER_DATA"
    private val languagesKey = "LANGUAGES"

    override fun getTheme(): Int = StyleRes.BottomSheetTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupBottomSheetDialog()
        binding = FragmentGurukulLanguageSelectionBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments both fields stay null, and the check below throws.
        arguments?.run {
            chapterData = getSerializable(chapterDataKey) as ChapterData?
            languages = getSerializable(languagesKey) as ArrayList<Language>
        }

        // A missing or empty language list is treated as a caller error and crashes the sheet.
        if (languages.isNullOrEmpty()) {
            throw MissingFormatArgumentException("Language list is missing")
        }

        binding!!.languageList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = languageAdapter
        }

        languageAdapter.setItems(languages!!)

        binding!!.confirmButton.setOnClickListener {
            // A real locale must be selected before anything is saved; otherwise a toast asks the
            // user to choose one.
            if (languageAdapter.selectedLocale.isNotNullOrNullString()) {
                // With chapter data, the chapter's own language flags are updated; without it,
                // only the preference and the view model flag change.
                if (chapterData != null)
                    confirmSelection()
                else {
                    // process selection
                    trackLanguageChange(languageAdapter.selectedLocale)
                    // Written after tracking, because trackLanguageChange reads the old value from
                    // this same key.
                    PreferenceStore.putString("GURUKUL_SELECTED_LANGUAGE", languageAdapter.selectedLocale)
                    viewModel.languageSelected.o(true)
                    dismiss()
                }

            } else showToast(getString(StringRes.select_language_error))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView does not keep it beyond the view's life. The
        // binding then becomes null, so nothing may touch it after this point.
        binding!!.languageList.adapter = null
        binding = null
    }

    fun confirmSelection() {
        val newLang = languageAdapter.selectedLocale
        // Track language change
        trackLanguageChange(newLang)

        // Save language
        PreferenceStore.putString("GURUKUL_SELECTED_LANGUAGE", newLang)

        // Update language state
        chapterData?.chapter?.languages?.forEach { it.isCurrent = it.locale == newLang }

        // Send language update callback
        notifyChapterUpdated(chapterData!!)

        dismiss()
    }

    fun trackLanguageChange(newLang: String) {
        // Must run before the preference is overwritten, or old_lang would equal new_lang; when
        // nothing is stored yet, the empty default is logged.
        val prevLanguage = PreferenceStore.getString("GURUKUL_SELECTED_LANGUAGE", "")
        val analyticsData = HashMap<String, String>().apply {
            put("old_lang", prevLanguage)
            put("new_lang", newLang)
        }

        Analytics.logEvent("GURUKUL_LANG_CHANGE", analyticsData)
    }

    companion object {
        fun newInstance(chapterData: ChapterData?, languages: ArrayList<Language>): GurukulLanguageSelectionFragment = GurukulLanguageSelectionFragment().apply {
            val args = Bundle().apply {
                // Null chapter data leaves the key out, so the restored field is null and confirm
                // takes the preference-only path.
                if (chapterData != null) putSerializable(chapterDataKey, chapterData)
                putSerializable(languagesKey, languages)
            }

            arguments = args
        }
    }
}
