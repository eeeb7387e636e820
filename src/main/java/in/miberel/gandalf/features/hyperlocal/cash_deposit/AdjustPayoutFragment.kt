/*
 * This screen lets a rider pick how much of an allowed amount to adjust against a payout. The
 * amount and title arrive through the argument bundle built by newInstance and are read in
 * onCreate; setupViews then wires input checks, click handlers and two ViewModel observers. A
 * valid entry, from 1 up to the allowed amount, calls adjustAmountAgainstPayout. The ViewModel's
 * loading LiveData shows or hides a progress dialog, and amountUpdate opens a result dialog that
 * cannot be cancelled. Confirming that dialog may save the pending amount, refreshes the host
 * activity's balance and goes back.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Em.o
import com.microsoft.clarity.Fm.I0
import com.microsoft.clarity.Vi.RiderDialog
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.utils.extensions.unwrapContext

class AdjustPayoutFragment() : Hilt_AdjustPayoutFragment(0) {

    /**
     * This is the upper limit for entries. It is null only when there are no arguments, because
     * getInt falls back to 0.
     */
    private var amount: Int? = 0
    private var title: String? = null


    /**
     * The ViewModel is created lazily on first use and scoped to this fragment through
     * ViewModelProvider(this).
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CashDepositViewModel::class.java) }


    /**
     * The dialog is kept here so the loading observer can dismiss the same one it showed.
     */
    private var progressDialog: RiderDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.amount = arguments?.getInt("amount", 0)
        this.title = arguments?.getString("title")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = I0.F(inflater, container, false)
        setupViews(binding)
        return binding.root
    }
    private fun setupViews(binding: I0) {
        binding.B.text = title
        // The screen starts with the full amount in both the button label and the input, and the
        // button is enabled, so submitting without edits adjusts the whole amount.
        binding.w.text = String.format(StringUtils.c(n.q), StringUtils.j(amount.toString()))
        binding.x.setText(amount.toString())
        binding.w.isEnabled = true
        binding.w.alpha = 1f
        binding.x.addTextChangedListener(object : TextWatcher {
            // Every edit is checked again. With amount 500, typing 200 enables the button and
            // labels it with 200. Typing 0 or 600, or clearing the field, shows the limit error
            // and disables the button.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    val enteredAmount = Integer.valueOf(s.toString())
                    if (enteredAmount > 0 && enteredAmount <= amount!!) {
                        updateAmountState(binding.A,binding.w,false,enteredAmount)
                    }
                    else{
                        updateAmountState(binding.A,binding.w,true,0)
                    }
                }
               else{
                    updateAmountState(binding.A,binding.w,true,0)
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.z.setOnClickListener {
            UiHelpers.w(context)
            BaseFragment.goBack(context)
        }
        binding.w.setOnClickListener {
            // The click repeats the watcher's range check. Empty or out-of-range input shows the
            // limit text in A instead of sending a request.
            if (binding.x.text.toString().isNotEmpty()) {
                val enteredAmount = binding.x.text.toString().toInt()
                if (enteredAmount > 0 && enteredAmount <= amount!!) {
                    UiHelpers.w(context)
                    binding.A.visibility = View.GONE
                    // The result does not come back here; it arrives through the amountUpdate
                    // observer below.
                    viewModel.adjustAmountAgainstPayout(enteredAmount)
                } else {
                    binding.A.text = StringUtils.c(n.r)+amount
                    binding.A.visibility = View.VISIBLE
                }
            } else {
                binding.A.text = StringUtils.c(n.r)+amount
                binding.A.visibility = View.VISIBLE

            }
        }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each true value builds and shows a new dialog.
        viewModel.loading.observe(viewLifecycleOwner){
            if(it) {
                progressDialog = RiderDialog(requireContext(), RiderDialogData().apply {
                    message = StringUtils.c(n.T)
                })
                progressDialog?.show()
            }
            else{
                progressDialog?.let { dialog ->
                    if(dialog.isShowing){
                        dialog.dismiss()
                    }
                }
            }
        }
        // No dialog appears when isOpenAdjustAmountScreen is true or when the fragment has no
        // context.
        viewModel.amountUpdate.observe(viewLifecycleOwner){ update -> val adjustAmountUpdate = update!!
            context?.let{
                if(!adjustAmountUpdate.isOpenAdjustAmountScreen){
                    UiHelpers.w(it)
                    val materialAlertDialogBuilder = MaterialAlertDialogBuilder(it, o.c)
                    val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(h.E0, null)
                    val tvMessage = view.findViewById<TextView>(g.OF)
                    // A positive pendingAmount picks one title and icon pair; zero or below picks
                    // the other.
                    if(adjustAmountUpdate.pendingAmount>0){
                        materialAlertDialogBuilder.setTitle(getString(n.Hi))
                        materialAlertDialogBuilder.setIcon(f.a0)
                    }
                    else{
                        materialAlertDialogBuilder.setTitle(getString(n.e5))
                        materialAlertDialogBuilder.setIcon(com.microsoft.clarity.Jn.e.g)
                    }
                    tvMessage.text = adjustAmountUpdate.message
                    val btnDismiss = view.findViewById<Button>(g.p2)
                    val btnConfirm = view.findViewById<Button>(g.j2)
                    val create = materialAlertDialogBuilder.create()
                    // Only the confirm button is visible, and setCancelable(false) is set, so
                    // confirming is the only way to close the dialog.
                    btnDismiss.visibility = View.GONE
                    btnConfirm.text = getString(n.Q)
                    btnConfirm.setOnClickListener {
                        create.dismiss()
                        // The pending amount is saved only when it is positive. The cast below
                        // requires the host activity to be a CashDepositActivity.
                        if(adjustAmountUpdate.pendingAmount > 0F){
                            RiderPreferences.B().X0(adjustAmountUpdate.pendingAmount)
                        }
                        (context?.unwrapContext() as CashDepositActivity).refreshBalance()
                        BaseFragment.goBack(context)
                    }
                    create.setView(view)
                    create.setCancelable(false)
                    create.show()
                }
            }
        }
    }

    /**
     * This is shared by the text watcher. The parameter shadows the field, so the error path uses
     * this.amount to restore the full limit in the label. The success path labels the button with
     * the entered value.
     */
    fun updateAmountState(errorMessage: TextView, adjustAmountBtn: TextView, showError: Boolean, amount:Int) {
        if(showError){
           errorMessage.visibility = View.VISIBLE
            errorMessage.text = StringUtils.c(n.r) + this.amount
            adjustAmountBtn.isEnabled = false
            adjustAmountBtn.alpha = 0.5f
            adjustAmountBtn.text = String.format(StringUtils.c(n.q), StringUtils.j(this.amount.toString()))
        }
        else{
            errorMessage.visibility = View.GONE
            adjustAmountBtn.isEnabled = true
            adjustAmountBtn.alpha = 1f
            adjustAmountBtn.text = String.format(StringUtils.c(n.q), StringUtils.j(amount.toString()))

        }
    }

    companion object {
        /**
         * The factory stores amount and title under the same keys that onCreate reads back.
         */
        fun newInstance(amount: Int, title: String) = AdjustPayoutFragment().apply {
            arguments = Bundle().apply {
                putInt("amount", amount)
                putString("title", title)
            }
        }
    }



}
