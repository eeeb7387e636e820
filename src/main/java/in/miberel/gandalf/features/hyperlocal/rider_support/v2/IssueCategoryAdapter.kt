/*
 * Shows issue categories in a RecyclerView, one row per item, with each row's label taken from the
 * item's issueLabel. A null or empty list gives zero rows. A tap looks up the item at the holder's
 * current adapter position and passes it to the OnIssueCategoryListener given at construction.
 * Taps are ignored when the list is null or the holder has no position.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.microsoft.clarity.Fm.p3

import `in`.miberel.gandalf.features.hyperlocal.models.IssueCategoriesItem

import java.util.ArrayList

class IssueCategoryAdapter(private val items: ArrayList<IssueCategoriesItem>?, private val listener: OnIssueCategoryListener) : RecyclerView.Adapter<IssueCategoryAdapter.IssueCategoryViewHolder>() {
    interface OnIssueCategoryListener {
        fun onIssueCategorySelected(subCategory: IssueCategoriesItem)
    }

    inner class IssueCategoryViewHolder(val binding: p3) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { view: View ->
                items?.let {
                    // The position is read when the tap happens rather than stored in bind, so the
                    // item still matches the row after inserts or removals; NO_POSITION shows up
                    // while the holder is being removed.
                    val position = bindingAdapterPosition
                    val subCategory = if (position != RecyclerView.NO_POSITION) it[position] else null
                    if (subCategory != null) listener.onIssueCategorySelected(subCategory)
                }
            }
        }

        fun bind(subCategory: IssueCategoriesItem) {
            binding.tvIssueLabel.text = subCategory.issueLabel
        }
    }

    override fun getItemCount(): Int {
        return if (items == null || items.isEmpty()) 0 else items.size
    }

    /**
     * Reads from the same list the click handler uses. If the list is null, nothing is bound, and
     * a recycled holder keeps the label it last showed.
     */
    fun bindItem(holder: IssueCategoryViewHolder, position: Int) {
        items?.let {
            val subCategory = it[position]
            if (subCategory != null) holder.bind(subCategory)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueCategoryViewHolder {
        val binding = p3.c(LayoutInflater.from(parent.context), parent, false)
        return IssueCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IssueCategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
