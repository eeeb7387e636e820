/*
 * Shows the contact picker fragment full screen, in a frame built in code. The toolbar's up arrow
 * goes through the back dispatcher, so it acts the same as back.
 */
package `in`.miberel.gandalf.features.supply.referral

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import `in`.miberel.gandalf.base.BaseActivity

/** The multiple-contacts picker (ReferralSelectContactFrag); it returns the referral result to the refer screen. */
class MultipleReferralActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // Adds the picker only on a first start, not when the activity is recreated with saved
        // state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReferralSelectContactFrag.newInstance())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
