/*
 * Displays an image whose Uri comes in the launching intent, then reports the user's choice back
 * to the caller. Confirming returns RESULT_OK with the Uri as the result intent's data. Cancelling
 * returns RESULT_CANCELED, and so does a missing extra, and every path finishes the activity.
 */
package `in`.miberel.gandalf.features.supply.authentication.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.bumptech.glide.Glide
import com.microsoft.clarity.Fm.c
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.base.BaseActivity
import java.util.MissingFormatArgumentException

@Instrumented
class AttachImageActivity : BaseActivity() {

    private lateinit var binding: c

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = c.c(layoutInflater)
        setContentView(binding.root)

        // Without the extra the activity logs, shows a toast, cancels and returns early, so
        // nothing below runs.
        if(!intent.hasExtra("ARG_SFX_ARG_IMG_URI"))
        {
            val  e = MissingFormatArgumentException("missing image intent")
            LogInstrumentation.e(BaseActivity.TAG, "onCreate: ${e.message}")
            Toast.makeText(this, "no image found", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val imgUri = intent.getParcelableExtra<Uri>("ARG_SFX_ARG_IMG_URI")
        // Glide loads the Uri asynchronously into binding.c.
        Glide.with(this).load(imgUri).into(binding.c)

        binding.b_3.setOnClickListener { returnImageResult(imgUri) }
        binding.d.setOnClickListener { cancelImageAttach() }
    }

    private fun returnImageResult(uri: Uri?) {
        val resultIntent = Intent()
        // The caller reads the chosen image back from the result intent's data field.
        resultIntent.data = uri
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun cancelImageAttach() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
