/*
 * Hosts the returns flow as a navigation graph and hands its NavController to others through
 * NavControllerProvider. onCreate must run before provideNavController is called, because
 * navController is lateinit and is only set there.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.microsoft.clarity.base.BaseActivity
import com.microsoft.clarity.base.NavControllerProvider
import com.microsoft.clarity.resources.Layouts
import com.microsoft.clarity.resources.NavGraphs
import com.microsoft.clarity.resources.ViewIds

class ReturnsActivity : BaseActivity(), NavControllerProvider {

    lateinit var navController: NavController

    override fun provideNavController(): NavController = navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activityReturns)
        navController = Navigation.findNavController(this, ViewIds.navHostFragment)
        navController.setGraph(NavGraphs.returnsGraph)

    }

    /**
     * The result is set to RESULT_OK before the back action, so the activity that started this one
     * for a result sees success.
     */
    fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }
}
