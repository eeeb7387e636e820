/*
 * Builds a scrolling column in code with a title, a radio group of choices, a remarks box and an
 * OK button, then fills the choices from a backend call picked by the dialogType argument. Break
 * mode asks f.v() for break options; any other mode asks h.s() for order or trip reject reasons.
 * Each option button carries its model object as its tag, so the OK handler reads the checked
 * button's tag, packs the choice into an Intent and posts it before dismissing. A failed call
 * dismisses the dialog without posting anything.
 */
package com.microsoft.clarity.Lk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.Tm.h
import org.greenrobot.eventbus.EventBus
import `in`.miberel.gandalf.features.hyperlocal.models.BreakInfo
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderRejectData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The hyperlocal choice dialog. "rejection" (arguments isOrder, orderId/tripID, eventTypeId,
 * orderDisplayData): the backend's reject reasons for the order or trip, one to pick, remarks for
 * an order. "BREAK": the backend's break options. The choice goes out on the event bus as a
 * DialogClosedEvent (1998 order reject, 2000 trip reject, 1999 break) with result 1.
 */
class HyperlocalChoiceDialog : DialogFragment() {

    private lateinit var title: TextView
    private lateinit var options: RadioGroup
    private lateinit var remarks: EditText
    private lateinit var submit: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16 dp to pixels for the padding, so a density of 2.0 gives 32 px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        title = TextView(context)
        title.textSize = 18f
        options = RadioGroup(context)
        remarks = EditText(context)
        submit = Button(context)
        submit.text = getString(android.R.string.ok)
        // OK stays disabled until an option is checked; the listener turns it off again if the
        // check is cleared, when checkedId becomes NO_ID.
        submit.isEnabled = false
        options.setOnCheckedChangeListener { _, checkedId -> submit.isEnabled = checkedId != View.NO_ID }
        root.addView(title)
        root.addView(options)
        val args = requireArguments()
        // Any dialogType other than "BREAK", including a missing one, takes the rejection path.
        if (args.getString("dialogType") == "BREAK") {
            remarks.visibility = View.GONE
            loadBreakOptions()
        } else {
            // Remarks are collected only when an order is rejected, not a trip.
            remarks.visibility = if (args.getBoolean("isOrder")) View.VISIBLE else View.GONE
            loadRejectReasons(args)
        }
        root.addView(remarks)
        root.addView(submit)
        return ScrollView(context).apply { addView(root) }
    }

    private fun addOption(id: Int, text: String?, tag: Any) {
        val button = RadioButton(requireContext())
        // Each button needs its own view id so the RadioGroup keeps a single selection and
        // selected() can find the checked button by that id.
        button.id = View.generateViewId()
        button.text = text
        button.tag = tag
        options.addView(button)
    }

    /**
     * Gives the checked button's model object, or null when nothing is checked.
     */
    private fun selected(): Any? = options.findViewById<View>(options.checkedRadioButtonId)?.tag

    /**
     * Posts result code 1 with the choice. It dismisses allowing state loss, so closing after the
     * host has saved its state does not throw.
     */
    private fun close(requestCode: Int, data: Intent) {
        EventBus.getDefault().post(DialogClosedEvent(requestCode, 1, data))
        dismissAllowingStateLoss()
    }

    private fun loadRejectReasons(args: Bundle) {
        val isOrder = args.getBoolean("isOrder")
        val call = if (isOrder) h.s().getOrderRejectEventTypes(args.getString("orderId"))
        else h.s().getTripRejectEventTypes(args.getString("tripID"))
        call?.enqueue(object : Callback<OrderRejectData> {
            override fun onResponse(call: Call<OrderRejectData>, response: Response<OrderRejectData>) {
                // A missing body or data leaves the dialog empty. A reply that arrives after the
                // fragment is detached is dropped, because building buttons needs
                // requireContext().
                val data = response.body()?.data ?: return
                if (!isAdded) return
                title.text = data.title
                data.reasons?.forEach { addOption(it.id, it.reasonText, it) }
            }

            override fun onFailure(call: Call<OrderRejectData>, t: Throwable) {
                if (isAdded) dismissAllowingStateLoss()
            }
        })
        submit.setOnClickListener {
            // A click with no reason checked, or with a tag of another type, does nothing.
            val reason = selected() as? OrderRejectData.Reason ?: return@setOnClickListener
            val data = Intent()
                .putExtra("event_type_id", args.getInt("eventTypeId").toString())
                .putExtra("rejected_reason_id", reason.id.toString())
            if (isOrder) {
                data.putExtra("event_remarks", remarks.text.toString())
                data.putExtra("order_display_data", args.getSerializable("orderDisplayData") as OrderDisplayData?)
                close(1998, data)
            } else {
                // The location is read at the moment OK is tapped, and its latitude and longitude
                // travel as strings with the trip id.
                val location = com.microsoft.clarity.Vn.LocationHelpers.d()
                data.putExtra("trip_id", args.getString("tripID"))
                data.putExtra("latitude", location.latitude.toString())
                data.putExtra("longitude", location.longitude.toString())
                close(2000, data)
            }
        }
    }

    private fun loadBreakOptions() {
        f.v().getBreakInfo()?.enqueue(object : Callback<BreakInfo?> {
            override fun onResponse(call: Call<BreakInfo?>, response: Response<BreakInfo?>) {
                val prompt = response.body()?.data ?: return
                if (!isAdded) return
                title.text = prompt.title
                prompt.options?.forEach {
                    // Options are cast one by one; an element of another type would throw here.
                    val option = it as BreakInfo.PromptOption
                    addOption(option.id, option.message, option)
                }
            }

            override fun onFailure(call: Call<BreakInfo?>, t: Throwable) {
                if (isAdded) dismissAllowingStateLoss()
            }
        })
        submit.setOnClickListener {
            val option = selected() as? BreakInfo.PromptOption ?: return@setOnClickListener
            val data = Intent().putExtra(
                "BREAK", BreakInfo.SelectedBreak(option.id, option.isReminderNeeded, option.time)
            )
            close(1999, data)
        }
    }
}
