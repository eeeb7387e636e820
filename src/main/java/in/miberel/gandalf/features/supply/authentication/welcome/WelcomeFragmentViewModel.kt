/*
 * Loads the welcome carousel images for WelcomeFragment, which shares one instance per activity.
 * getWelcomeCarouselImages runs on the IO dispatcher, sets loadingState true, and sets it false
 * again after either outcome. A success is cached as JSON under the key the fragment reads on its
 * next start and is then published through carousalImages; an error publishes null.
 */
package `in`.miberel.gandalf.features.supply.authentication.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.microsoft.clarity.config.PreferenceStore
import com.microsoft.clarity.livedata.SettingsNavigator
import com.microsoft.clarity.repository.RepositoryProvider
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.authentication.models.CarousalImagesData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelcomeFragmentViewModel : ViewModel() {
    val loadingState = SettingsNavigator()
    val extraState = MutableLiveData<Any?>()
    val carousalImages = MutableLiveData<CarousalImagesData?>()

    fun getWelcomeCarouselImages() {
        // Runs off the main thread, so each LiveData update uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val carouselImagesResult = enqueueRoutine {
                RepositoryProvider.getFrodoServiceRepository().getCarousalImages()
            }
            when (carouselImagesResult) {
                is Result.Success -> {
                    // An unchecked cast: a payload of any other type throws here, before the cache
                    // or LiveData is touched.
                    val welcomeCarouselImages = carouselImagesResult.data as CarousalImagesData
                    val carouselImagesJson = Gson().toJson(welcomeCarouselImages, CarousalImagesData::class.java)
                    PreferenceStore.putString("WELCOME_CAROUSEL_IMAGES_SET", carouselImagesJson!!)
                    carousalImages.postValue(welcomeCarouselImages)
                }
                is Result.Error -> {
                    // The fragment ignores null, so a failed fetch leaves any images already shown
                    // in place.
                    carousalImages.postValue(null)
                }
            }
            loadingState.postValue(false)
        }
    }
}
