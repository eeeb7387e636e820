/*
 * Hosts the hyperlocal order list and routes incoming orders, order changes and chat deep links to
 * whatever fragment fills container g.bh. On first creation it loads OrderListFragment and acts on
 * at most one launch extra. After that, EventBus order events arrive while the activity is
 * started, and onNewIntent handles only chat deep links. Order extras are removed from the intent
 * once they are used.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.Yn.HyperlocalOrderEvent
import com.microsoft.clarity.ri.b
import `in`.miberel.gandalf.base.BaseActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.base.FragmentLoader
import `in`.miberel.gandalf.base.fragmentNavigator
import `in`.miberel.gandalf.features.hyperlocal.chat.CustomerChatFragment
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import org.greenrobot.eventbus.EventBus

@Instrumented
class HyperlocalActivity : BaseActivity(),DropFragment.Callback {

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)

        setContentView(h.k)
        // Skipped on recreation, when the fragment manager restores the existing fragments and the
        // extras were already handled.
        if (savedInstanceState == null) {
            FragmentLoader.loadFragment(this, OrderListFragment.Companion.newInstance())
            handleIntentExtras()
        }
    }

    /**
     * Delivered only between onStart and onStop, while the activity is registered with EventBus.
     */
    @Subscribe
    fun onMessageEvent(event: HyperlocalOrderEvent) {
        LogInstrumentation.i("Home", "RECEIVED NEW ORDER EVENT")
        showNewOrder(event.a())
    }

    private fun showNewOrder(orderDisplayData: OrderDisplayData) {
        // If another fragment, such as the chat, fills the container, the order is not inserted,
        // but the extra is still removed.
        val orderListFragment: OrderListFragment? = supportFragmentManager.findFragmentById(g.bh) as? OrderListFragment
        orderListFragment?.insertOrder(orderDisplayData)
        intent.removeExtra("app.miberel.in.NewOrderData")
    }

    private fun handleIntentExtras() {
        intent.takeIf { it.extras != null }?.let { intent ->
            intent.extras?.let { bundle ->
                when {
                    // The when runs only the first matching branch, so the extras are checked in
                    // this order and at most one is acted on.
                    bundle.getSerializable("app.miberel.in.NewOrderData") != null -> {
                        val orderDisplayData = intent.extras?.getSerializable("app.miberel.in.NewOrderData") as OrderDisplayData
                        showNewOrder(orderDisplayData)
                    }
                    // A true trip_modified flag stops the order-modification and chat branches
                    // below from running.
                    bundle.getBoolean("trip_modified") -> {
                        // a modified trip skips the remaining extras
                    }

                    bundle.getSerializable("app.miberel.in.orderModData") != null -> {
                        val orderDisplayData = intent.extras?.getSerializable("app.miberel.in.orderModData") as OrderDisplayData
                        showModifiedOrder(orderDisplayData)
                        intent.removeExtra("app.miberel.in.orderModData")
                    }

                    bundle.getString("DEEPLINK_CHAT_ORDER_ID") != null -> {
                        val orderId = bundle.getString("DEEPLINK_CHAT_ORDER_ID") as String
                        openCustomerChat(orderId)
                    }
                }
            }
        }
    }

    fun showModifiedOrder(orderDisplayData: OrderDisplayData) {
        val orderListFragment: OrderListFragment? = supportFragmentManager.findFragmentById(g.bh) as? OrderListFragment
        orderListFragment?.onOrderModified(orderDisplayData)
        intent.removeExtra("app.miberel.in.orderModData")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.also { extras ->
            if (extras.getString("DEEPLINK_CHAT_ORDER_ID") != null) {
                val orderId = extras.getString("DEEPLINK_CHAT_ORDER_ID") as String
                openCustomerChat(orderId)
            }
        }
    }

    fun openCustomerChat(orderId: String) {
        b.B("CUSTOMER_CHAT_THROUGH_DEEPLINK", "order_id", orderId)
        // Prevents stacking a second chat fragment when one already fills the container.
        if (supportFragmentManager.findFragmentById(g.bh) !is CustomerChatFragment) {
            fragmentNavigator.openFragment(this, CustomerChatFragment.newInstance(orderId))
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes true while paused; onResume passes false.
        com.microsoft.clarity.ti.RiderPreferences.B().y1(true)
    }

    override fun onResume() {
        super.onResume()
        com.microsoft.clarity.ti.RiderPreferences.B().y1(false)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Paired with the onStart registration, so order events stop arriving once the activity is
        // stopped.
        EventBus.getDefault().unregister(this)
        LogInstrumentation.d("Home", "HL activity onstop")
        super.onStop()
    }
}
