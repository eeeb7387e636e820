/*
 * Runs the early payout withdrawal screen by connecting two view helpers to
 * EarlyPayoutWithdrawalViewModel. EarlyWithdrawalInfoPart and EarlyWithdrawalRequestPart draw on
 * the same binding. User actions come back through the two listener objects, which ask the view
 * model to select an amount, submit a request or reload the payout information. The view model's
 * LiveData then passes the new data to the helpers through observers tied to the view's lifecycle.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.Mn.a
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData
import `in`.miberel.gandalf.features.common.payout.transactionHistory.TransactionHistoryActivity
import `in`.miberel.gandalf.libraries.base.databinding.FragEarlyPayoutWithdrawalBinding
import org.json.JSONObject

@AndroidEntryPoint
class EarlyPayoutWithdrawalFragment : Fragment(R.layout.frag_early_payout_withdrawal){
    private val binding by a(FragEarlyPayoutWithdrawalBinding::bind)
    private val viewModel : EarlyPayoutWithdrawalViewModel by viewModels()
    /**
     * These callbacks from EarlyWithdrawalInfoPart each check isAdded first, because they may fire
     * after the fragment is detached, and requireContext() would then throw.
     */
    private val withdrawalListener  = object  : com.microsoft.clarity.Nj.EarlyWithdrawalInfoPart.a_2 {
        override fun a(amount: Float,earlyWithdrawalData: EarlyWithdrawalData) {
            if(isAdded){
                viewModel.selectEarlyWithdrawal(amount,earlyWithdrawalData)
            }
        }

        override fun b() {
            if(isAdded){
                // Opens the transaction history screen with show_message set to false, then logs
                // the button tap.
                val intent = Intent(requireContext(), TransactionHistoryActivity::class.java)
                intent.putExtra("show_message",false)
                startActivity(intent)
                analytics.Analytics.logEvent("EARLY_WITHDRAWAL_ALL_TXN_BTN")
            }
        }

        override fun c() {
            if(isAdded){
                viewModel.getEarlyPayoutInformation()
            }
        }
    }


    /**
     * These callbacks from EarlyWithdrawalRequestPart go straight to the view model with no
     * isAdded check. Here b reloads the payout information, just as c does in the info listener.
     */
    private val paramsListener =object  : com.microsoft.clarity.Qj.EarlyWithdrawalRequestPart.a_2{
        override fun a(params: JSONObject) {
            viewModel.requestEarlyWithdrawal(params)
        }

        override fun b() {
            viewModel.getEarlyPayoutInformation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        observeViewModels()

    }

    /**
     * Each onViewCreated builds fresh helpers on the new binding, and observing with
     * viewLifecycleOwner stops updates once that view is destroyed.
     */
    private fun observeViewModels(){
        val scanView = com.microsoft.clarity.Nj.EarlyWithdrawalInfoPart(requireContext(),binding,withdrawalListener)
        viewModel.getEarlyPayoutInfo().observe(viewLifecycleOwner){
            scanView.d(it)
        }
        val paramsView = com.microsoft.clarity.Qj.EarlyWithdrawalRequestPart(requireContext(),binding,paramsListener)
        viewModel.getWithdrawalStatus().observe(viewLifecycleOwner){withdrawalStatusInfo ->
            paramsView.f(withdrawalStatusInfo)
        }
    }

    companion object

}
