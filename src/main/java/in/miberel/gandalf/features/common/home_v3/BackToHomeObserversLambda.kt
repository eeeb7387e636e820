package `in`.miberel.gandalf.features.common.home_v3

import android.view.View
import kotlinx.coroutines.delay

/**
 * Invoke the inner logic for backToHomeObservers.
 * Hides the progress bar after a 3s delay.
 */
internal class BackToHomeObserversLambda(private val fragment: HomeFragment) {
    suspend fun invokeSuspend() {
        // The fragment may have been removed during the 3 s wait, so its views are only touched
        // while it is still added.
        delay(3000)
        if (fragment.isAdded) {
            fragment.getBinding().progressBar.setVisibility(View.GONE)
        }
    }
}
