/*
 * Shows onboarding policy cards one page wide. l() replaces the whole list, and getItemViewType
 * hands each card's type to onCreateViewHolder. That method builds an accept Button for type 2 and
 * an image view for any other type. Only image cards are bound, by loading their url through
 * Glide.
 */
package com.microsoft.clarity.Ll

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingPolicyAdapterData

/**
 * The onboarding policy cards: each policy (type 1) is its image, a page wide; the closing card
 * (type 2) is the accept button, which calls [onAccept].
 */
class PolicyCardsAdapter(private val onAccept: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<OnboardingPolicyAdapterData>()

    /** Shows [data] in place of the cards shown before. */
    fun l(data: List<OnboardingPolicyAdapterData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each card takes the parent's measured width. Before the parent has been measured its
        // width is 0, so MATCH_PARENT is used instead.
        val page = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val view = if (viewType == 2) {
            Button(parent.context).apply {
                setText(R.string.auth_accept_policies)
                setOnClickListener { onAccept() }
            }
        } else {
            ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = true
            }
        }
        view.layoutParams = page
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Button cards have nothing to bind; their text and click handler were set when they were
        // created.
        val image = holder.itemView as? ImageView ?: return
        Glide.with(image).load(items[position].url).into(image)
    }
}
