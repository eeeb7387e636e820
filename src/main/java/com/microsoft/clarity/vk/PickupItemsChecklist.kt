package com.microsoft.clarity.vk

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.button.MaterialButton

/**
 * The SKU/bag list of an order for the rider to check at pickup. With [checkEach] every item must
 * be ticked before the rider can confirm; [PickupItemsChecklist.a.a] is told when the rider confirms.
 * [skuAndBagConfig] is the order's SKU/bag setting the list was built for.
 */
class PickupItemsChecklist(
    activity: Activity,
    private val items: ArrayList<String>,
    val skuAndBagConfig: Int,
    private val checkEach: Boolean,
    private val listener: a
) : Dialog(activity) {

    interface a {
        fun a()
    }

    init {
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val list = LinearLayout(activity)
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(pad, pad, pad, pad)
        val confirm = MaterialButton(activity)
        confirm.setText(android.R.string.ok)
        val boxes = items.map { item ->
            CheckBox(activity).also { box ->
                box.text = item
                list.addView(box)
            }
        }
        fun refresh() {
            confirm.isEnabled = !checkEach || boxes.all { it.isChecked }
        }
        boxes.forEach { box -> box.setOnCheckedChangeListener { _, _ -> refresh() } }
        refresh()
        confirm.setOnClickListener {
            dismiss()
            listener.a()
        }
        list.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val scroll = ScrollView(activity)
        scroll.addView(list)
        setContentView(scroll)
        setCancelable(true)
    }
}
