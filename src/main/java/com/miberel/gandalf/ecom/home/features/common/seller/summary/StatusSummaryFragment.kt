/*
 * Shows a searchable list of status summary rows for the AWBs passed in as arguments.
 * onViewCreated reads the arguments, asks StatusSummaryViewModel to build the data, then observes
 * its title and rows and pushes them into the summary text and StatusSummaryAdapter. Search input
 * feeds the adapter's filter.
 */
package com.miberel.gandalf.ecom.home.features.common.seller.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.miberel.gandalf.ecom.home.R
import com.miberel.gandalf.ecom.home.databinding.FragmentPickupStatusSummaryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StatusSummaryFragment : Hilt_StatusSummaryFragment(R.layout.fragment_pickup_status_summary) {

    companion object {
        /**
         * These keys must match the strings read back in setupRecycler.
         */
        fun newInstance(bulkAwbs: ArrayList<String>, type: String) = StatusSummaryFragment().apply {
            arguments = bundleOf(
                "BULK_AWBS_LIST_ARG" to bulkAwbs,
                "TYPE_ARG" to type
            )
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model, and the data it loaded, to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(StatusSummaryViewModel::class.java) }
    private val binding by com.microsoft.clarity.Mn.a.a(this, FragmentPickupStatusSummaryBinding::bind)

    private val adapter by lazy {
        com.microsoft.clarity.Vf.StatusSummaryAdapter()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is requested before the observers attach, but LiveData gives an observer its
        // latest value once it is active, so earlier results still arrive.
        setupRecycler()
        observeViewModel()
        setupListeners()
    }

    private fun setupRecycler() {
        val bulkAwbs = arrayListOf<String>()
        // A missing list argument leaves bulkAwbs empty rather than null.
        requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { bulkAwbs.addAll(it) }

        // If TYPE_ARG is absent, null is passed through.
        viewModel.getStatusSummaryDataList(bulkAwbs, requireArguments().getString("TYPE_ARG"))
        binding.recyclerView.apply {
            adapter = this@StatusSummaryFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeViewModel() {
        // viewLifecycleOwner stops updates once the view is destroyed, so binding is not touched
        // afterwards.
        viewModel.getSummaryTitle().observe(viewLifecycleOwner, ::showSummaryText)
        viewModel.getSummaryDataList().observe(viewLifecycleOwner, ::submitRows)
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        binding.search.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // no-op
            }

            // Each edit re-runs the filter with the whole current query, including an empty one.
            override fun afterTextChanged(query: Editable?) {
                if (query != null) {
                    adapter.filter.filter(query.toString())
                }
            }
        })
    }

    private fun showSummaryText(text: String?) {
        binding.summaryText.text = text
    }

    private fun submitRows(rows: List<StatusSummaryData>?) {
        // A null row list throws here because of the !!.
        adapter.p(rows!!)
    }

}
