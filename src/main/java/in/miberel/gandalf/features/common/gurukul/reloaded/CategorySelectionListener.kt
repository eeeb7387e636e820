/*
 * Connects the category dropdown to the fragment's filter. Each selection is logged to analytics
 * and pushed into searchLiveData, whose observer passes it to the chapter adapter.
 */
package `in`.miberel.gandalf.features.common.gurukul.reloaded

import android.view.View
import android.widget.AdapterView
import com.microsoft.clarity.Em.n
import analytics.Analytics

class CategorySelectionListener(
    private val categories: ArrayList<String>,
    private val fragment: GurukulChapterListFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // position indexes the same categoriesList that the fragment gives to the spinner adapter,
        // so the two lists stay in step.
        val category = categories[position]
        Analytics.logEvent("Gurukul_filter_select", mapOf("category" to category))
        fragment.searchLiveData.setValue(category)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        fragment.showSnackbar(fragment.getString(n.Ge))
    }
}
