/*
 * Dropdown adapter for the category list that highlights the currently selected row with app
 * colors and widens every row by padding its text with spaces.
 */
package `in`.miberel.gandalf.features.common.gurukul.reloaded

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.microsoft.clarity.Em.d
import `in`.miberel.gandalf.utils.extensions.getAppColor

class CategorySpinnerAdapter(
    list: ArrayList<String>,
    private val fragment: GurukulChapterListFragment,
    context: Context
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, list) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = super.getDropDownView(position, convertView, parent)
        // Set the selected item's color and background
        val selectedPos = fragment.requireBinding().h_3.selectedItemPosition
        if (position == selectedPos) {
            view.setBackgroundColor(getAppColor(d.f1))
            (view as? TextView)?.setTextColor(getAppColor(d.a2))
        }

        // Pad the text with spaces on both sides
        (view as? TextView)?.apply {
            // Example: "Safety" is shown as three spaces, then "Safety", then 25 spaces.
            setText(" ".repeat(3) + getText() + " ".repeat(25))
        }

        return view
    }
}
