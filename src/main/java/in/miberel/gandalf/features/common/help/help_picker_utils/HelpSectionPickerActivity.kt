/*
 * Routes a help request to one of several fragments, chosen by a "redirect_to" extra. The
 * companion's intent builders copy string fields from a JSON array of objects into the extras, and
 * onCreate reads the redirect value to pick the fragment. A missing or unknown value shows a
 * toast, sets RESULT_CANCELED and finishes. Both builders return null when reading the array
 * throws JSONException, so callers must handle a null intent.
 */
package `in`.miberel.gandalf.features.common.help.help_picker_utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.HelpSectionPickerActivityBinding
import com.microsoft.clarity.kj.Hilt_HelpSectionPickerActivity
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.common.help.rainmode.RainModeCaptureFrag
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HelpSectionPickerActivity : Hilt_HelpSectionPickerActivity() {

    lateinit var binding: HelpSectionPickerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpSectionPickerActivityBinding.c(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.c)
        supportActionBar?.u(true)

        // With no extras or no redirect_to, redirectTo is null and the else branch cancels.
        val redirectTo = intent.extras?.getString("redirect_to")
        if (redirectTo != null) {
            when (redirectTo) {
                "pickdate" -> BaseFragmentKt.resetAndReplace(this, PickDateFragment.newInstance(intent))
                "pickweek" -> BaseFragmentKt.resetAndReplace(this, PickDateFragment.newInstance(intent))
                "referral" -> BaseFragmentKt.resetAndReplace(this, HelpSectionPickerFragment.newInstance(intent))
                "rainmode" -> BaseFragmentKt.resetAndReplace(this, RainModeCaptureFrag.newInstance())
                "penalties" -> BaseFragmentKt.resetAndReplace(this, HelpSectionPickerFragment.newInstance(intent))
                else -> {
                    Toast.makeText(
                        applicationContext,
                        getString(n.di),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Callers that started this for a result see RESULT_CANCELED, the same as in
                    // the no-redirect path below.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        } else {
            Toast.makeText(
                applicationContext,
                getString(n.di),
                Toast.LENGTH_SHORT
            ).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private const val REDIRECT_TO = "redirect_to"
        private const val TEXT_TO = "a_text"
        private const val A_CATEGORY = "a_category"
        private const val L1_CATEGORY = "L1_CATEGORY"
        private const val L2_CATEGORY = "L2_CATEGORY"

        @JvmStatic
        fun newIntent(context: Context, array: JSONArray?): Intent? {
            val intent = Intent(context, HelpSectionPickerActivity::class.java)
            val bundle = Bundle().apply {
                if (array != null) {
                    var obj = JSONObject()
                    try {
                        // Each entry may set any of the three keys, and non-string values are
                        // skipped. A key found in several entries keeps the last one, e.g.
                        // redirect_to "pickdate" and then "referral" yields "referral".
                        for (i: Int in 0 until array.length()) {
                            obj = array.get(i) as JSONObject
                            if (obj.has(REDIRECT_TO)
                                && obj.get(REDIRECT_TO) is String
                            ) {
                                putString(REDIRECT_TO, obj[REDIRECT_TO] as String)
                            }

                            if (obj.has(TEXT_TO) && obj.get(TEXT_TO) is String) {
                                putString(TEXT_TO, obj[TEXT_TO] as String)
                            }

                            if (obj.has(A_CATEGORY)
                                && obj.get(A_CATEGORY) is String
                            ) {
                                putString(A_CATEGORY, obj[A_CATEGORY] as String)
                            }
                        }
                    } catch (e: JSONException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                        // Because apply is inline, this returns null from newIntent itself and
                        // drops the partly filled bundle.
                        return null
                    }
                }
            }
            intent.putExtras(bundle)
            return intent
        }

        @JvmStatic
        fun newIntentWithCategories(context: Context, responseArray: JSONArray, l1Category: String, l2Category: String): Intent? {
            val intent = Intent(context, HelpSectionPickerActivity::class.java)
            val bundle = Bundle().apply {
                var obj = JSONObject()
                try {
                    for (i: Int in 0 until responseArray.length()) {
                        obj = responseArray.get(i) as JSONObject
                        if (obj.has(REDIRECT_TO)
                            && obj.get(REDIRECT_TO) is String
                        ) {
                            putString(REDIRECT_TO, obj[REDIRECT_TO] as String)
                        }

                        if (obj.has(TEXT_TO) && obj.get(TEXT_TO) is String) {
                            putString(TEXT_TO, obj[TEXT_TO] as String)
                        }

                        if (obj.has(A_CATEGORY)
                            && obj.get(A_CATEGORY) is String
                        ) {
                            putString(A_CATEGORY, obj[A_CATEGORY] as String)
                        }
                        // These are written on every entry with the same values, so one copy
                        // remains. With an empty array they are never written, and onCreate,
                        // finding no redirect, cancels.
                        putString(L1_CATEGORY, l1Category)
                        putString(L2_CATEGORY, l2Category)
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    // This is the same non-local return as in newIntent, so the caller gets null.
                    return null
                }
            }
            intent.putExtras(bundle)
            return intent
        }
    }
}
