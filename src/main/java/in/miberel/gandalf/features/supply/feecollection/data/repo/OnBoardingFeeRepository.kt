/*
 * Builds the fee collection API once per repository from the shared Retrofit instance and exposes
 * the payment config request as a suspend call run through enqueueRoutine.
 */
package `in`.miberel.gandalf.features.supply.feecollection.data.repo

import com.microsoft.clarity.Qg.NetworkRetrofit
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.feecollection.network.OnBoardingFeeCollectionServerInterface

class OnBoardingFeeRepository {

    private val api = NetworkRetrofit.b.getInstance().create(OnBoardingFeeCollectionServerInterface::class.java)

    suspend fun fetchOnBoardingPaymentConfig() = enqueueRoutine {
        api.fetchOnBoardingPaymentConfig()
    }
}
