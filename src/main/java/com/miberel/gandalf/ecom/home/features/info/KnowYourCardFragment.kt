/*
 * Loads a card image from a Firebase Remote Config URL into binding.c with Glide, showing a
 * spinning placeholder, and pops the top fragment when binding.b is tapped; onViewCreated starts
 * the load before wiring the click.
 */
package com.miberel.gandalf.ecom.home.features.info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.microsoft.clarity.Qf.p
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment

class KnowYourCardFragment : EcomBaseFragment(com.microsoft.clarity.Pf.c.m) {

    companion object Factory {
        fun newInstance() = KnowYourCardFragment()
    }

    private val binding by com.microsoft.clarity.Mn.a(this, p::a)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCardImage()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        val fragment = this
        binding.b.setOnClickListener {
            // requireContext throws if the fragment is no longer attached when the click arrives.
            val context: Context = fragment.requireContext()
            EcomBaseFragment.popTopFragment(context)
        }
    }

    private fun loadCardImage() {
        // The URL is read on every view creation, so it follows whichever Remote Config values are
        // active then.
        val imageUrl: String = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("KNOW_YOUR_ORDER_CARD_IMAGE")

        // Spinner shown while the card image loads
        val progressDrawable = CircularProgressDrawable(requireContext()).apply {
            strokeWidth = 5f
            centerRadius = 30f

            // Without start() the placeholder would sit as a still arc instead of spinning.
            start()
        }

        Glide.with(requireContext())
            .load(imageUrl)
            .placeholder(progressDrawable)
            .into(binding.c)
    }
}
