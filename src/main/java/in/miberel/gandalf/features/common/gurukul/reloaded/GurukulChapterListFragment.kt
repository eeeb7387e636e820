/*
 * Shows the Gurukul chapter list with a category filter, a language button, a progress summary and
 * a next-chapter card, all driven by observers on the view model's LiveData. onViewCreated
 * registers the observers, wires the listeners and attaches the chapter adapter, and observeData
 * ends by calling fetchAllChapters. Each chapterList emission rebuilds the dropdown categories and
 * the language list through getCategories and buildLanguageList. searchLiveData carries the chosen
 * category to the adapter, starting from "All Chapters". The binding exists only between
 * onCreateView and onDestroyView, and a companion flag lets other code request a reload on the
 * next resume.
 */
package `in`.miberel.gandalf.features.common.gurukul.reloaded

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.k1
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.hj.ChapterListAdapter
import com.microsoft.clarity.hj.LambdaObserver
import com.microsoft.clarity.hj.ChapterClickListener
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.ti.PreferenceStore
import `in`.miberel.gandalf.features.common.gurukul.GurukulLanguageSelectionFragment
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.Language
import `in`.miberel.gandalf.utils.extensions.buildAttemptSummary
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getSimpleClassName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import java.util.Locale

/**
 * Keeps the no-argument constructor that the platform needs to recreate fragments; newInstance
 * only wraps it.
 */
class GurukulChapterListFragment(

) : Hilt_GurukulChapterListFragment(0) {

    // ViewBinding reference.
    private var binding: k1? = null

    // Languages collected from the loaded chapters.
    private lateinit var languages: ArrayList<Language>

    private val titleLiveData = MutableLiveData<String>()
    /**
     * CategorySelectionListener writes the selected category here, and the observer in observeData
     * passes each value to chapterAdapter.k.
     */
    val searchLiveData = MutableLiveData<String>()

    /**
     * Lazy because requireContext works only once the fragment is attached; after that, the same
     * adapter and click handler last as long as the fragment instance.
     */
    val chapterAdapter by lazy {
        ChapterListAdapter(requireContext(), createChapterClickHandler())
    }

    /**
     * Resolved on first use and then cached in this property for the rest of the fragment's life.
     */
    val viewModel: GurukulChapterListViewModel by lazy {
        getViewModelProvider().get(GurukulChapterListViewModel::class.java)
    }

    companion object {
        /**
         * Static flag shared by every instance: requestRefresh sets it, and onResume consumes it,
         * so one request causes one extra fetchAllChapters in whichever instance resumes first.
         */
        private var refreshOnResume: Boolean = false
        fun newInstance(): GurukulChapterListFragment = GurukulChapterListFragment()
        @JvmStatic
        fun requestRefresh(isRequest: Boolean) {
            refreshOnResume = isRequest
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each is dropped with the view; this must
     * run after onCreateView because requireBinding is used throughout.
     */
    private fun observeData() {
        with(requireBinding()) {
            viewModel.chapterList.observe(
                viewLifecycleOwner,
                LambdaObserver { chapterData ->
                    if (chapterData.isNotEmpty()) {
                        VisibilityUtils.d(e)

                        chapterAdapter.n(chapterData!!)

                    } else {
                        // An empty emission keeps the existing rows when the adapter already holds
                        // items; the snackbar appears only when both the emission and the adapter
                        // are empty.
                        if (chapterAdapter.itemCount > 0) {
                            VisibilityUtils.d(e)

                        } else {
                            VisibilityUtils.a(e, false)
                            showSnackbar(getString(n.va))
                        }
                    }

                    // Rebuilt on every emission with "All Chapters" fixed at position 0, the same
                    // string that onCreateView seeds into searchLiveData.
                    val categoriesList = arrayListOf<String>().apply {
                        add("All Chapters")
                        addAll(getCategories())
                    }

                    // Must be assigned before updateLanguageButton, which leaves the button in its
                    // fallback state while this lateinit field is unset.
                    languages = buildLanguageList()
                    updateLanguageButton()

                    val adapter = createCategoryAdapter(categoriesList)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // The listener and the adapter receive the same categoriesList, so a selected
                    // position maps back to the label shown in that row.
                    h_3.onItemSelectedListener = CategorySelectionListener(categoriesList, this@GurukulChapterListFragment)
                    h_3.stateListAnimator
                    h_3.adapter = adapter

                    val completedCount = imageLoader.completedCount()
                    val totalCount = imageLoader.totalCount()

                    // Example: 3 of 10 completed gives a bold, colored "3/10" scaled by 1.2,
                    // followed by a space and the n.Q2 string.
                    val progressSpan = buildSpannedString {
                        scale(1.2f) {
                            color(getAppColor(com.microsoft.clarity.Em.d.e)) {
                                bold {
                                    append("$completedCount/$totalCount")
                                }
                            }
                        }
                        append(" ")
                        append(getString(n.Q2))
                    }

                    j.e.text = progressSpan

                    // max is assigned before progress, so the new completedCount is set against
                    // the new total rather than the previous one.
                    val max = totalCount
                    j.c.max = max
                    // setProgress with an animate flag exists only from API 24 (N); older devices
                    // take the plain progress setter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        j.c.setProgress(completedCount!!, true)
                    } else {
                        j.c.progress = completedCount
                    }

                    // Cleared after every emission, empty or not, which ends the refresh that the
                    // listener set in setupListeners started.
                    i.isRefreshing = false
                })

            // The lambda parameter holds a category string, not chapter data; the initial "All
            // Chapters" also arrives here.
            searchLiveData.observe(viewLifecycleOwner, LambdaObserver { chapterData ->
                chapterAdapter.k(chapterData)
            })

            // A null value, or one without a chapter, sends b_3.root to VisibilityUtils.b.
            // Otherwise the title falls back to "Next Chapter", and a click passes nextChapter
            // with the "Gurukul_bottom_icon_click" event name to FragmentHelpers.b.
            viewModel.nextChapter.observe(
                viewLifecycleOwner,
                LambdaObserver { nextChapter ->
                    if (nextChapter?.chapter != null) {
                        VisibilityUtils.d(b_3.root)
                        with(b_3) {
                            A.text = nextChapter.chapter.title ?: "Next Chapter"
                            z.text = nextChapter.buildAttemptSummary()
                            Glide.with(requireContext())
                                .load(nextChapter.chapter.titleUrl)
                                .into(x)

                            root.setOnClickListener {
                                FragmentHelpers.b(this@GurukulChapterListFragment, nextChapter, "Gurukul_bottom_icon_click")
                            }
                        }
                    } else {
                        VisibilityUtils.b(b_3.root)
                    }
                })

            // A true value starts another fetchAllChapters and refreshes the language button, then
            // emptyState.r is called with false; a false value does nothing.
            viewModel.emptyState.observe(
                viewLifecycleOwner,
                LambdaObserver { isEmpty ->
                    if (isEmpty) {
                        viewModel.fetchAllChapters()

                        updateLanguageButton()

                        viewModel.emptyState.r(false)
                    }
                })

            viewModel.loading.observe(
                viewLifecycleOwner,
                LambdaObserver { isLoading ->
                    VisibilityUtils.c(d, isLoading)
                }
            )

            // Initial load; its result arrives through the chapterList observer above, so the
            // observers have to be registered first.
            viewModel.fetchAllChapters()
        }
    }

    /**
     * Passed once to the lazy chapterAdapter, which calls it for each chapter click.
     */
    fun createChapterClickHandler() = ChapterClickListener { chapterData: ChapterData ->
        onChapterClicked(chapterData)
    }

    /**
     * Decides between going straight to the chapter and asking for a language first. Example: no
     * stored code and chapters offering two languages open GurukulLanguageSelectionFragment, while
     * a stored code or fewer than two languages go directly to FragmentHelpers.b.
     */
    fun onChapterClicked(chapterData: ChapterData) {

        // The value stored under GURUKUL_SELECTED_LANGUAGE is checked with isNotNullOrNullString
        // before anything else.
        val languageCode = PreferenceStore.a_4.l("GURUKUL_SELECTED_LANGUAGE")

        if (languageCode.isNotNullOrNullString()) {
            FragmentHelpers.b(this@GurukulChapterListFragment, chapterData, "Home_Gurukul_click")
            return
        }

        // languages stays unset until the first chapterList emission, so a click before then skips
        // the picker.
        if (!this::languages.isInitialized || languages.size < 2) {
            FragmentHelpers.b(this@GurukulChapterListFragment, chapterData, "Home_Gurukul_click")
            return
        }

        val languageSelectionFragment =
            GurukulLanguageSelectionFragment.newInstance(
                chapterData = chapterData,
                languages = languages
            )
        languageSelectionFragment.show(parentFragmentManager, languageSelectionFragment.getSimpleClassName())
    }

    /**
     * Both early exits pass f to VisibilityUtils.a with true, first when languages is unset and
     * then when it has fewer than two entries; otherwise f goes to VisibilityUtils.d and gets a
     * label and a click handler.
     */
    fun updateLanguageButton() {
        if (!this::languages.isInitialized) {
            VisibilityUtils.a(requireBinding().f, true)
            return
        }

        if (languages.size < 2) {
            VisibilityUtils.a(requireBinding().f, true)
            return
        }

        VisibilityUtils.d(requireBinding().f)

        PreferenceStore.a_4.l("GURUKUL_SELECTED_LANGUAGE").let { languageCode ->
            val language = languages.firstOrNull {
                // Matches on Language.locale against the stored code; a code that no language
                // carries falls back to the n.ih string.
                it.locale == languageCode
            }

            if (language != null) {
                requireBinding().f.text = StringUtils.a(language.name)
            } else {
                requireBinding().f.text = getString(n.ih)
            }
        }

        // Reassigned on every call, replacing the previous listener; it reads languages at click
        // time, so it uses the latest list built in observeData.
        requireBinding().f.setOnClickListener {
            if (!this::languages.isInitialized) return@setOnClickListener

            val languageSelectionFragment =
                GurukulLanguageSelectionFragment.newInstance(
                    chapterData = null,
                    languages = languages
                )

            languageSelectionFragment.show(
                parentFragmentManager,
                languageSelectionFragment.getSimpleClassName()
            )
        }
    }

    private fun setupRecyclerView() {
        with(requireBinding()) {
            with(e) {
                layoutManager = LinearLayoutManager(requireContext())
                // The this@ qualifier is needed because inside with(e) the bare name would resolve
                // to e's own layoutAnimation.
                layoutAnimation = this@GurukulChapterListFragment.layoutAnimation
                adapter = chapterAdapter
            }

            j.d.c.setText(n.x9)
        }
    }

    private fun setupListeners() {
        with(requireBinding()) {
            j.b_3.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // A refresh on i calls fetchAllChapters; the chapterList observer clears
            // i.isRefreshing once data arrives.
            i.setOnRefreshListener {
                viewModel.fetchAllChapters()
            }
        }
    }

    /**
     * One entry per distinct non-null category, in adapter order of first appearance, with the first letter
     * title-cased in the default locale. Example: "safety" becomes "Safety". Null items and null
     * categories are skipped.
     */
    fun getCategories(): List<String> {
        val categories = ArrayList<String>()

        // map is used only to fill categories; its returned list is discarded.
        this@GurukulChapterListFragment.chapterAdapter.l().map {
            val categoryName =
                it?.category?.replaceFirstChar { category ->
                    if (category.isLowerCase()) {
                        // Title-casing uses the device's default locale, so the result can differ
                        // between locales; for example, Turkish turns "i" into a dotted capital.
                        category.titlecase(Locale.getDefault())
                    } else {
                        category.toString()
                    }
                }

            categoryName.let { name ->
                if (name != null) {
                    categories.add(name)
                }
            }
        }

        // Deduplication runs after casing, so "safety" and "Safety" collapse into one entry.
        return categories.distinct()
    }

    /**
     * Keeps the first Language seen for each name, because seen.add returns false for a name
     * already present and filter drops those later entries. Chapters with a null chapter or null
     * languages add nothing. Example: [Hindi, English] and [English, Tamil] give Hindi, English,
     * Tamil, and a null name is kept once.
     */
    fun buildLanguageList() : ArrayList<Language> {
        val languages = chapterAdapter.l().flatMap { chapterData ->
            chapterData.chapter?.languages ?: emptyList()
        }.run {
            val seen = mutableSetOf<String?>()
            filter { language ->
                seen.add(language.name)
            }
        }
        // Copied into an ArrayList to match the type of the languages field.
        return arrayListOf<Language>().also { it.addAll(languages) }
    }

    /**
     * Each call creates a new adapter bound to this fragment, which CategorySpinnerAdapter queries
     * for the current selection.
     */
    fun createCategoryAdapter(chapterCategoriesList: ArrayList<String>): CategorySpinnerAdapter {
        return CategorySpinnerAdapter(
            chapterCategoriesList,
            this@GurukulChapterListFragment,
            requireContext()
        )
    }

    /**
     * Throws outside the onCreateView to onDestroyView window, since onDestroyView clears binding.
     */
    fun requireBinding(): k1 = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, so the filter resets to the first dropdown entry; LiveData
        // keeps this latest value for the observer added in onViewCreated.
        searchLiveData.postValue("All Chapters")
        analytics.Analytics.setCurrentScreen("CHAPTER LIST FRAGMENT", GurukulChapterListFragment::class.java)
        binding = k1.c(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment instance lives
        // on, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume; clearing the flag after the fetch prevents reloads on later
        // resumes until requestRefresh(true) is called again.
        if (refreshOnResume) {
            this@GurukulChapterListFragment.viewModel.fetchAllChapters()
            refreshOnResume = false
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // observeData starts the first fetch before setupRecyclerView attaches the adapter; all
        // three steps need the binding created in onCreateView.
        observeData()
        setupListeners()
        setupRecyclerView()
    }
}
