/*
 * Hosts the unified payment fragment in a shared frame layout and turns that fragment's result
 * into this activity's result. The fragment is built from the launching intent's extras, and
 * legacy activity results are passed on to whichever fragment sits in the main frame.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import android.content.Intent
import android.os.Bundle
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.fragmentNavigator
import `in`.miberel.gandalf.libraries.base.R

/**
 * class for unified payment activity
 */
class UnifiedPaymentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // The payment's answer (UnifiedPaymentFrag) ends this activity: RESULT_OK with its flags as
        // extras when the payment went through, else cancelled.
        supportFragmentManager.setFragmentResultListener("REQ_CODE_UNIFIED_PAYMENT", this) { _, result ->
            if (result.getBoolean("RESULT_UNIFIED_PAYMENT")) setResult(RESULT_OK, Intent().putExtras(result))
            else setResult(RESULT_CANCELED)
            finish()
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would stack a second copy; with no extras
        // nothing is shown.
        if (savedInstanceState == null) intent.extras?.let { bundle ->
            fragmentNavigator.navigateTo(this, UnifiedPaymentFrag.newInstance(bundle))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results delivered to this activity to the fragment in main_frame; if the frame
        // holds no fragment, the result is dropped.
        supportFragmentManager.findFragmentById(R.id.main_frame)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }
}
