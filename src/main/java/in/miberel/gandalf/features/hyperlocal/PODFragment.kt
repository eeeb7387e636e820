/*
 * Presents the recipients passed in the fragment arguments in a two-column grid and lets the rider
 * choose one. The rider can then submit either the two entered text fields or a drawn signature to
 * PODViewModel. Recipients arrive as JSON under deliveryRecipients and are parsed in onCreate, so
 * the fragment must be created through newInstance with that key set. The view then reacts to the
 * view model: m() true switches to the success view, g() shows its string resource as a toast, and
 * o() true goes home.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.microsoft.clarity.Fm.Q1
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.vk.PODViewModel
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.AppNavigator
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.utils.extensions.unwrapContext

@AndroidEntryPoint(BaseFragment::class)
internal class PODFragment : Hilt_PODFragment(0), RecipientAdapter.OnRecipientClickListener {

    private lateinit var binding: Q1

    private lateinit var deliveryRecipients: ArrayList<DeliveryRecipientsData.RecipientsData>

    private lateinit var deliveryRecipientAdapter: RecipientAdapter

    /**
     * Set in onAttach from the host context.
     */
    private var listener: DropFragment.Callback2? = null

    private var orderId: String? = null

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider(this).
     */
    val viewModel: PODViewModel by lazy {
        ViewModelProvider(this)[PODViewModel::class.java]
    }

    companion object {
        fun newInstance(extras: Bundle?) = PODFragment().apply {
            arguments = extras
        }
    }

    /**
     * Fails at attach time with ClassCastException when the host does not implement
     * DropFragment.Callback2.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DropFragment.Callback2) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Without arguments, deliveryRecipients stays uninitialized and onViewCreated throws when it
     * reads it; order_id falls back to null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<DeliveryRecipientsData.RecipientsData>>() {}.type
            deliveryRecipients = gson.fromJson<ArrayList<DeliveryRecipientsData.RecipientsData>>(
                it.getString("deliveryRecipients"),
                type,
            )
            orderId = it.getString("order_id", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = Q1.F(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.p()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupClickListeners()

        // The adapter needs the host as HyperlocalActivity; unwrapContext is applied first, and
        // any other host throws ClassCastException.
        deliveryRecipientAdapter = RecipientAdapter(context?.unwrapContext() as HyperlocalActivity)

        binding.H.apply {
            layoutManager = GridLayoutManager(this@PODFragment.context, 2)
            adapter = deliveryRecipientAdapter
        }
        deliveryRecipientAdapter.setOnRecipientClickListener(this)
        deliveryRecipientAdapter.updateRecipients(deliveryRecipients)
    }

    private fun observeViewModel() {
        viewModel.m().observe(viewLifecycleOwner) { success ->
            if (success) showSuccessView()
        }
        viewModel.g().observe(viewLifecycleOwner) { messageResId ->
            messageResId?.let {
                CommonUtils.u(context, getString(it), Toast.LENGTH_SHORT)
            }
        }
        viewModel.o().observe(viewLifecycleOwner) { completed ->
            if (completed) AppNavigator.navigateToHome(requireContext())
        }
    }

    /**
     * Shows G and hides K, the reverse of showSuccessView; reached from the w click after N is
     * cleared.
     */
    private fun showSignatureForm() {
        binding.apply {
            G.visibility = View.VISIBLE
            K.visibility = View.GONE
        }
    }

    fun showSuccessView() {
        binding.apply {
            G.visibility = View.GONE
            K.visibility = View.VISIBLE
        }
    }

    /**
     * B sends the two text fields D and E. w clears the signature view N and shows the form, z
     * only clears N, and M sends N's signature with the signer name.
     */
    fun setupClickListeners() {
        binding.apply {
            B.setOnClickListener {
                viewModel.r(
                    D.text.toString(),
                    E.text.toString(),
                )
            }
            y.setOnClickListener { AppNavigator.navigateToHome(requireContext()) }
            w.setOnClickListener {
                N.clear()
                showSignatureForm()
            }
            z.setOnClickListener { N.clear() }
            M.setOnClickListener {
                viewModel.s(
                    N.signature,
                    N.signerName,
                )
            }
        }
    }

    override fun onRecipientSelected(recipient: DeliveryRecipientsData.RecipientsData) {
        viewModel.q(recipient)
    }
}
