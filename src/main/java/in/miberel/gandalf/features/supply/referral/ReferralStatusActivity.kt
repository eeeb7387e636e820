/*
 * Shows the full referral list fragment full screen, in a frame built in code.
 */
package `in`.miberel.gandalf.features.supply.referral

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.supply.referral.referral_status.AllReferralFrag

/** Every referral of the rider (AllReferralFrag), opened by the status tab's "view all". */
class ReferralStatusActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Adds the list only on a first start, so recreating with saved state does not add
        // another.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, AllReferralFrag.newInstance())
                .commit()
        }
    }
}
