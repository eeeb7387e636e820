/*
 * Shows the choose-order screen: on creation it sets Compose content that gets a
 * ChooseOrderViewModel and hands it, along with this activity, to ChooseOrdersScreen.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.activity.ComponentActivity
import com.microsoft.clarity.zm.AppComposeTheme
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderViewModel

class ChooseOrderActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Shared app wrapper around the screen content
            AppComposeTheme.b {
                // Obtained through the aliased lifecycle viewModel() call, so it outlives
                // configuration changes of this activity.
                val viewModel = hiltViewModel<ChooseOrderViewModel>()

                ChooseOrdersScreen(activity = this, model = viewModel)
            }
        }
    }
}
