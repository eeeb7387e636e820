/*
 * Shows the child categories of one IssueCategoriesItem as rows, one row per entry in its
 * childIssueCategories list. setCategoryItem swaps that item in and rebinds every row. Each row
 * shows a label and an icon. A row whose child has its own children gets a nested
 * IssueCategoryAdapter wired to childListener. Taps go to parentListener: a leaf row reports its
 * item, and any other row flips between two states and reports null.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Fm.q3
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.ch.ViewHelper
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.hyperlocal.models.IssueCategoriesItem

class IssueCategoryAdapter2(
    private val parentListener: OnItemSelectedListener,
    private val childListener: IssueCategoryAdapter.OnIssueCategoryListener,
) : RecyclerView.Adapter<IssueCategoryAdapter2.CategoryViewHolder>() {
    /**
     * Starts as an empty item so getItemCount can run before setCategoryItem is called.
     */
    private var categoryItem: IssueCategoriesItem = IssueCategoriesItem()

    interface OnItemSelectedListener {
        // Leaf rows call this with false and the tapped child; expandable rows call it with true
        // and null.
        fun onItemSelected(isFromColor: Boolean, categoriesItem: IssueCategoriesItem?)
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows.
        return if (categoryItem.childIssueCategories.isNullOrEmpty()) {
            0
        } else {
            categoryItem.childIssueCategories?.size ?: 0
        }
    }

    /**
     * The click handler reads categoryItem at the current bindingAdapterPosition, so it acts on
     * whatever row the holder shows now, not the one bound when it was created.
     */
    inner class CategoryViewHolder(val binding: q3) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.f.setOnClickListener {
                this.onRowClicked()
            }
        }

        // A row without sub-categories is reported as selected; otherwise its child list is toggled.
        private fun onRowClicked() {
            // NO_POSITION appears while a row is being removed or the data has changed before
            // layout; returning here stops the list being read at -1.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val isFromColor: Boolean
            // A row counts as a leaf only if the child's own list is non-null and empty. For
            // example, a child with [] reports (false, child), while a child whose list is null
            // takes the toggle path below.
            if (categoryItem.childIssueCategories != null
                && categoryItem.childIssueCategories?.get(bindingAdapterPosition) != null &&
                categoryItem.childIssueCategories?.get(bindingAdapterPosition)?.childIssueCategories?.isEmpty() == true
            ) {
                isFromColor = false
                parentListener.onItemSelected(
                    isFromColor,
                    categoryItem.childIssueCategories?.get(bindingAdapterPosition)
                )
                return
            }
            // The toggle state is not stored; it is read from binding.d's visibility on each tap.
            // Both branches report true.
            if (binding.d.visibility == View.VISIBLE) {
                isFromColor = true
                binding.c.setImageResource(f.f0)
                ViewHelper.c(binding.d)
            } else {
                isFromColor = true
                binding.c.setImageResource(f.g0)
                VisibilityUtils.d(binding.d)
            }
            parentListener.onItemSelected(isFromColor, null)
        }

        fun bind(issueCategoriesItem: IssueCategoriesItem, position: Int) {
            issueCategoriesItem.iconUrl?.let {
                Glide.with(RiderApplication.appContext().applicationContext)
                    .load(it)
                    .into(binding.b_3)
            }
            binding.g_3.text = issueCategoriesItem.issueLabel
            // bind always applies ViewHelper.c to binding.d and, for non-leaf rows, sets f.f0.
            // This is the same state that onRowClicked's VISIBLE branch leaves behind, so a rebind
            // undoes any toggle.
            if (issueCategoriesItem.childIssueCategories?.isEmpty() == true) {
                ViewHelper.c(binding.d)
                ViewHelper.c(binding.c)
            } else {
                VisibilityUtils.d(binding.c)
                ViewHelper.c(binding.d)
                binding.c.setImageResource(f.f0)
                // A new nested adapter and layout manager are built on every bind, so a recycled
                // holder never keeps the previous row's children.
                val adapter = IssueCategoryAdapter(
                    issueCategoriesItem.childIssueCategories,
                    childListener
                )
                binding.d.layoutManager = LinearLayoutManager(
                    binding.d.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.d.adapter = adapter
                // Compared with the parent list's last index. With 3 children, position 2 gets
                // ViewHelper.c on binding.e, and positions 0 and 1 get VisibilityUtils.d. Leaf
                // rows skip this step.
                if (position == categoryItem.childIssueCategories?.lastIndex) {
                    ViewHelper.c(binding.e)
                } else {
                    VisibilityUtils.d(binding.e)
                }
            }
        }
    }

    fun setCategoryItem(itemsNew: IssueCategoriesItem) {
        categoryItem = itemsNew
        // Rebinds every row with no diffing, which returns each row to its bind-time state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemBinding: q3 = q3.c(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: CategoryViewHolder, position: Int) {
        // A null entry at this position is not passed to bind.
        categoryItem.childIssueCategories?.get(position)?.let {
            holder.bind(
                it,
                position
            )
        }
    }
}
