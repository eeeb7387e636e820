/*
 * Lets the user pick several phone contacts, submit them for referral and hand the result back to
 * the hosting activity. onViewCreated builds the adapter, toolbar, list and search box, then asks
 * for contacts permission; only the granted path calls viewModel.fetchContacts, whose LiveData
 * results feed the adapter. The adapter reports each tick or untick through onCountUpdated, which
 * keeps selectedCount and selectedContacts in step and switches the count label and submit button.
 * A non-null referralData ends the activity with RESULT_OK, and the permission callback given to j
 * ends it with RESULT_CANCELED.
 */
package `in`.miberel.gandalf.features.supply.referral

import android.Manifest
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.CommonUtils
import analytics.Analytics
import com.microsoft.clarity.vh.RuntimePermissions
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.supply.referral.models.ContactsDO
import `in`.miberel.gandalf.libraries.base.databinding.FragmentSelectContactBinding

/**
 * Registers itself with ReferralContactsAdapter in onViewCreated, so selection changes arrive
 * through onCountUpdated.
 */
@AndroidEntryPoint
class ReferralSelectContactFrag :
    Hilt_ReferralSelectContactFrag(h.M2),
    ReferralContactsAdapter.OnCountUpdateListener {

    private val viewModel: ContactsViewModel by viewModels()

    private val binding: FragmentSelectContactBinding by a(FragmentSelectContactBinding::bind)

    /**
     * Count of ticked contacts; it is written into the result bundle as "number" and pushed back
     * to the adapter after every change.
     */
    var selectedCount = 0

    lateinit var adapter: ReferralContactsAdapter

    /**
     * Contacts in the order they were ticked; submit passes this list unchanged to
     * submitContactsForReferral.
     */
    private var selectedContacts = ArrayList<ContactsDO>()

    companion object {
        fun newInstance(): ReferralSelectContactFrag = ReferralSelectContactFrag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not MultipleReferralActivity; the adapter must exist
        // before the search listener and observers below use it.
        adapter = ReferralContactsAdapter(activity as MultipleReferralActivity)

        adapter.setOnCountUpdateListener(this)

        Analytics.logScreenView(
            "OPENED_MULTIPLE_CONTACTS",
            ReferralSelectContactFrag::class.simpleName,
            true
        )

        // The toolbar becomes the action bar with an up arrow, and the count label stays hidden
        // until the first contact is ticked.
        with(binding) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
                true
            )
            tvSelectionCount.visibility = View.GONE
            lvContacts.adapter = adapter
            lvContacts.layoutManager = LinearLayoutManager(activity as MultipleReferralActivity)
            lvContacts.addItemDecoration(
                DividerItemDecoration(
                    lvContacts.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            btnSubmit.setOnClickListener {
                viewModel.submitContactsForReferral(selectedContacts)
            }
        }
        setupSearchView()

        // The list stays empty until the permission callback runs loadContacts.
        requestContactsPermission()

        // Null or empty lists are ignored, so the progress bar and inclRefrContacts keep their
        // current visibility in that case.
        viewModel.contacts.observe(viewLifecycleOwner) { contactsList ->
            if (!contactsList.isNullOrEmpty()) {
                hideContactsList()
                binding.inclRefrContacts.visibility = View.GONE
                adapter.addContacts(contactsList)
            }
        }
        // True shows progressBar and false hides it; showContactsList and hideContactsList only
        // toggle that bar.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                if (isLoading) {
                    showContactsList()
                } else {
                    hideContactsList()
                }
            }
        }
        // Any non-null value, true or false, shows inclRefrContacts; a later non-empty contacts
        // list hides it again.
        viewModel.contactsLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading != null) {
                binding.inclRefrContacts.visibility = View.VISIBLE
            }
        }
        // Only a false result shows a long toast; success is handled by the referralData observer.
        viewModel.submitSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess != null) {
                if (!isSuccess)
                    CommonUtils.u(
                        activity,
                        StringUtils.c(n.Tf),
                        Toast.LENGTH_LONG
                    )
            }
        }
        // For example, with three contacts ticked the result carries the referral data under
        // "Referral" and 3 under "number".
        viewModel.referralData.observe(viewLifecycleOwner) { referralData ->
            if (referralData != null) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("Referral", referralData)
                bundle.putInt("number", selectedCount)
                intent.putExtras(bundle)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    /**
     * Tracing tick, tick, untick: the count goes 1, 2, 1; the label is shown at 1, its text is
     * refreshed each time and submit stays enabled; returning to 0 hides the label and disables
     * submit.
     */
    override fun onCountUpdated(
        isAdd: Boolean,
        contactsDO: ContactsDO
    ) {
        if (isAdd) {
            selectedCount += 1
            selectedContacts.add(contactsDO)
            adapter.setSelectedCount(selectedCount)
        } else {
            selectedCount -= 1
            adapter.setSelectedCount(selectedCount)
            // remove drops the first element equal to contactsDO, so it depends on ContactsDO
            // equality.
            selectedContacts.remove(contactsDO)
        }

        if (selectedCount > 0) {
            with(binding) {
                // Visibility is set only on reaching 1, because the label stays visible for higher
                // counts until the count falls back to 0.
                if (selectedCount == 1) {
                    tvSelectionCount.visibility = View.VISIBLE
                }
                tvSelectionCount.text = String.format(
                    getString(n.mb),
                    selectedCount
                )
                enableSubmitButton()
            }
        } else {
            with(binding) {
                tvSelectionCount.visibility = View.GONE
                disableSubmitButton()
            }
        }
    }

    /**
     * The trailing block loads contacts, and the block given to j closes the screen as cancelled.
     */
    private fun requestContactsPermission() {
        RuntimePermissions.a(
            requireActivity(),
            Manifest.permission.READ_CONTACTS
        ) {
            loadContacts()
        }.h(com.microsoft.clarity.Ah.ReadContactsRationale.a)
            .j {
                finishWithCancel()
            }
            .g()
    }

    private fun setupSearchView() {
        with(binding) {
            val manager = (activity as Context).getSystemService(Context.SEARCH_SERVICE) as SearchManager

            searchViewContacts.queryHint = StringUtils.c(n.Wg)
            searchViewContacts.setSearchableInfo(manager.getSearchableInfo((activity as MultipleReferralActivity).componentName))
            // Integer.MAX_VALUE lets the search box stretch across the whole toolbar.
            searchViewContacts.maxWidth = Integer.MAX_VALUE

            // listening to search query text change
            searchViewContacts.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting and typing both run the adapter's Filter on the query, so matches
                // update on each keystroke; returning true marks the event handled.
                override fun onQueryTextSubmit(query: String): Boolean {
                    adapter.filter.filter(query)
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    adapter.filter.filter(query)
                    return true
                }
            })
        }
    }

    private fun loadContacts() {
        viewModel.fetchContacts()
    }

    private fun showContactsList() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideContactsList() {
        binding.progressBar.visibility = View.GONE
    }

    private fun finishWithCancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * isEnabled changes even when detached, but the background colour is set only while a context
     * is attached.
     */
    private fun disableSubmitButton() {
        binding.btnSubmit.isEnabled = false
        context?.let {
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    d.T1
                )
            )
        }
    }

    private fun enableSubmitButton() {
        binding.btnSubmit.isEnabled = true
        context?.let {
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    d.c
                )
            )
        }
    }
}
