/*
 * Turns a context and a parameter map into a JSON payment string.
 */
package com.miberel.payments.core.data.structure

import androidx.annotation.Keep
import java.util.HashMap
import org.json.JSONObject

@Keep
data class PaymentBody(val context: String, val params: HashMap<String, Any>) {
    fun getJSONParams(amount: Float): String {
        val obj = JSONObject(params)
        // JSONObject.put replaces any same-named key from params, so the amount and source_type
        // set here take precedence.
        obj.put("amount", amount)
        obj.put("source_type", context)
        return obj.toString()
    }
}
