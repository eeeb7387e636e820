package `in`.miberel.gandalf.features.supply.referral

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import `in`.miberel.gandalf.base.BaseActivity

/** Opens the refer-and-earn screen (ReferAndEarnFragment: refer and status tabs) on its own, as the drawer's REFER_EARN entry does. */
class ReferAndEarnActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReferAndEarnFragment.newInstance())
                .commit()
        }
    }
}
