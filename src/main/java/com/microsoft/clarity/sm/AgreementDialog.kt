/*
 * Builds its content in code from the stored terms summary's contract. It is a vertical list with
 * the title, one bullet row per highlight, a button that opens the contract URL in a viewer, and
 * an accept button only when the contract asks for approval. Accepting posts the contract id as
 * JSON through an enqueued callback, and the response decides whether the dialog closes and
 * whether the home screen opens next.
 */
package com.microsoft.clarity.sm

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The rider's agreement (the stored terms summary's contract): title, highlights and a link to
 * the full text; when the contract needs the rider's approval, accepting it is sent to the
 * backend. Opened from a link ([fromIntent]), an accepted agreement goes on to the home screen.
 */
class AgreementDialog(context: Context, private val fromIntent: Boolean) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no summary or no contract, the layout holds just an empty title row and no buttons.
        val contract = BaseActivity.getAppData().getTncSummaryData()?.contractData
        // 16 dp turned into pixels for the padding; at density 2.0 this is 32 px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = contract?.title })
        contract?.highlights.orEmpty().forEach { line -> root.addView(TextView(context).apply { text = "• $line" }) }
        contract?.contractUrl?.let { url ->
            root.addView(Button(context).apply {
                text = context.getString(`in`.miberel.gandalf.R.string.profile_read_agreement)
                setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            })
        }
        // Comparing with true skips the button when either the contract or its flag is null.
        if (contract?.isApprovalRequired == true) {
            root.addView(Button(context).apply {
                text = context.getString(`in`.miberel.gandalf.R.string.profile_accept_agreement)
                setOnClickListener { accept(contract.contractId) }
            })
        }
        setContentView(root)
    }

    private fun accept(contractId: String?) {
        // org.json drops a key put with a null value, so a null contract id sends {}.
        val body = JSONObject().put("contract_id", contractId).toString().toRequestBody("application/json".toMediaType())
        com.microsoft.clarity.Tm.f.a.v().markContractAccept(body).enqueueCallback(object : Callback<CommonNetworkClasses.ResponseWithStatusAndMsg> {
            override fun onResponse(call: Call<CommonNetworkClasses.ResponseWithStatusAndMsg>, response: Response<CommonNetworkClasses.ResponseWithStatusAndMsg>) {
                // Retrofit's body() is null for an unsuccessful status, so the server message is
                // toasted only when a body was parsed.
                response.body()?.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                if (response.isSuccessful) {
                    dismiss()
                    // Only a dialog opened from a link moves on to the home screen; otherwise the
                    // caller's screen stays underneath.
                    if (fromIntent) context.startActivity(Intent(context, MainActivity::class.java))
                }
            }

            override fun onFailure(call: Call<CommonNetworkClasses.ResponseWithStatusAndMsg>, t: Throwable) {
                Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
