/*
 * Persists several home-screen and help-screen models as JSON text files in the app's cache
 * directory and reads them back. Each writer serializes with Gson on Dispatchers.IO and overwrites
 * a fixed file name. Each reader returns null when its file is missing, unreadable or not valid
 * JSON, and parses on Dispatchers.Default. Writers and readers are paired only by the file name
 * strings they share, so a rename must change both sides. Caught IO and JSON syntax failures are
 * recorded to Crashlytics instead of propagating.
 */
package `in`.miberel.gandalf.utils.fileutil

import android.os.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.microsoft.clarity.ti.PreferenceStore
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.help.models.IssueCategories
import `in`.miberel.gandalf.features.common.home_v3.models.HomeWidgetsPayoutsData
import `in`.miberel.gandalf.features.common.home_v3.models.HomeWidgetsSupplyData
import `in`.miberel.gandalf.features.common.home_v3.models.RiderUpdateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

object FileUtil {

    suspend fun cacheHighFrequencyData(data: RiderUpdateData?) {
        try {
            val context = RiderApplication.appContext()
            withContext(Dispatchers.IO) {
                // A null argument skips the write entirely, so an earlier cached snapshot stays
                // readable. The other writers instead store an empty file.
                if (data != null) {
                    val content: String? = GsonInstrumentation.toJson(Gson(), data, RiderUpdateData::class.java)
                    // bufferedWriter opens the file for overwrite, so each call replaces the whole
                    // previous content rather than appending.
                    val fileStream = File(context.cacheDir, "high_frequency_cache_data")
                    fileStream.bufferedWriter()
                        .use { out -> content?.let { out.write(it) } }
                }
            }
        } catch (ioException: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ioException)
        } catch (syntaxException: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(syntaxException)
        }
    }

    suspend fun getCachedHighFrequencyData(): RiderUpdateData? {
        try {
            val context = RiderApplication.appContext()
            val file = File(context.cacheDir, "high_frequency_cache_data")
            if (!file.exists()) return null

            // The file is read on the caller's dispatcher. Only the parsing step below is moved to
            // Dispatchers.Default.
            val jsonString = file.bufferedReader().use {
                it.readText()
            }
            // The full cached text is attached to Crashlytics as a log breadcrumb, which is sent
            // with the next reported crash or recorded exception.
            FirebaseCrashlytics.getInstance().log("raw json: $jsonString")

            // An exception thrown inside withContext propagates out of it and is caught by the
            // handlers below, ending in a null return.
            return withContext(Dispatchers.Default) {
                GsonInstrumentation.fromJson(Gson(), jsonString, RiderUpdateData::class.java)
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (syntaxException: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(syntaxException)
        }
        return null
    }

    suspend fun cacheSupplyWidgetsData(data: HomeWidgetsSupplyData?) {
        try {
            val context = RiderApplication.appContext()
            withContext(Dispatchers.IO) {
                // Null data becomes an empty string, so the file exists but is empty.
                // getCachedSupplyWidgetsData then reads "", and Gson's fromJson returns null for
                // empty input, so the reader reports no data.
                val content: String? = if (data != null) {
                    GsonInstrumentation.toJson(Gson(), data, HomeWidgetsSupplyData::class.java)
                } else ""
                val fileStream = File(context.cacheDir, "home_supply_widgets_data")
                fileStream.bufferedWriter()
                    .use { out -> content?.let { out.write(it) } }
                // Reached only when the write above did not throw. The supply and payouts writers
                // pass the same key, so it ends up with the time of whichever of the two wrote
                // last.
                PreferenceStore.u(
                    "HOME_BOTTOM_SHEET_APIS_FETCH_TIMESTAMP_MILLIS",
                    System.currentTimeMillis()
                )
            }
        } catch (ioException: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ioException)
        }
    }

    suspend fun cachePayoutsWidgetsData(data: HomeWidgetsPayoutsData?) {
        try {
            val context = RiderApplication.appContext()
            withContext(Dispatchers.IO) {
                val content: String? = if (data != null) {
                    GsonInstrumentation.toJson(Gson(), data, HomeWidgetsPayoutsData::class.java)
                } else ""
                val fileStream = File(context.cacheDir, "home_payouts_widgets_data")
                fileStream.bufferedWriter()
                    .use { out -> content?.let { out.write(it) } }
                // Same key as the supply writer. For example, a supply write at t=1000 followed by
                // a payouts write at t=1500 leaves 1500.
                PreferenceStore.u(
                    "HOME_BOTTOM_SHEET_APIS_FETCH_TIMESTAMP_MILLIS",
                    System.currentTimeMillis()
                )
            }
        } catch (ioException: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ioException)
        }
    }

    suspend fun cacheIssueCategoriesData(data: IssueCategories?, section: Int) {
        try {
            val context = RiderApplication.appContext()
            withContext(Dispatchers.IO) {
                val content: String? = if (data != null) {
                    GsonInstrumentation.toJson(Gson(), data, IssueCategories::class.java)
                } else ""

                // section 0 holds transaction issues, any other value payout issues
                val fileStream =
                    if (section == 0) {
                        File(context.cacheDir, "help_section_transaction_issue_categories_data")
                    } else {
                        File(context.cacheDir, "help_section_payout_issue_categories_data")
                    }
                fileStream.bufferedWriter()
                    .use { out -> content?.let { out.write(it) } }
                // The key is shared by both sections, so it reflects the latest write for either
                // one.
                PreferenceStore.u(
                    "HELP_SECTION_LAST_FETCH_TIMESTAMP",
                    System.currentTimeMillis()
                )
            }
        } catch (ioException: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ioException)
        }
    }

    suspend fun getCachedIssueCategoriesData(section: Int): IssueCategories? {
        try {
            val context = RiderApplication.appContext()
            // Must mirror the choice in cacheIssueCategoriesData: 0 reads the transaction file,
            // and any other value, such as 1 or -1, reads the payout file.
            val file = if (section == 0) {
                File(context.cacheDir, "help_section_transaction_issue_categories_data")
            } else {
                File(context.cacheDir, "help_section_payout_issue_categories_data")
            }
            if (!file.exists()) return null

            val jsonString = file.bufferedReader().use {
                it.readText()
            }
            FirebaseCrashlytics.getInstance().log("raw json: $jsonString")

            return withContext(Dispatchers.Default) {
                GsonInstrumentation.fromJson(Gson(), jsonString, IssueCategories::class.java)
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (syntaxException: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(syntaxException)
        }
        return null
    }

    /**
     * This function does not suspend, so the existence check and delete run on the calling thread.
     * The timestamp key set by the writers is left unchanged.
     */
    fun deleteSupplyWidgetsCache() {
        try {
            val context = RiderApplication.appContext()
            val file = File(context.cacheDir, "home_supply_widgets_data")
            if (file.exists()) {
                file.delete()
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns null after deleteSupplyWidgetsCache, because the missing file short-circuits before
     * any read.
     */
    suspend fun getCachedSupplyWidgetsData(): HomeWidgetsSupplyData? {
        try {
            val context = RiderApplication.appContext()
            val file = File(context.cacheDir, "home_supply_widgets_data")
            if (!file.exists()) return null

            val jsonString = file.bufferedReader().use {
                it.readText()
            }
            FirebaseCrashlytics.getInstance().log("raw json: $jsonString")

            return withContext(Dispatchers.Default) {
                GsonInstrumentation.fromJson(Gson(), jsonString, HomeWidgetsSupplyData::class.java)
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (syntaxException: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(syntaxException)
        }
        return null
    }

    /**
     * Same read path as the supply reader, but against the payouts file name.
     */
    suspend fun getCachedPayoutsWidgetsData(): HomeWidgetsPayoutsData? {
        try {
            val context = RiderApplication.appContext()
            val file = File(context.cacheDir, "home_payouts_widgets_data")
            if (!file.exists()) return null

            val jsonString = file.bufferedReader().use {
                it.readText()
            }
            FirebaseCrashlytics.getInstance().log("raw json: $jsonString")

            return withContext(Dispatchers.Default) {
                GsonInstrumentation.fromJson(Gson(), jsonString, HomeWidgetsPayoutsData::class.java)
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (syntaxException: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(syntaxException)
        }
        return null
    }

    /**
     * True only for the MEDIA_MOUNTED state; a read-only mount or removed storage gives false. The
     * cache methods above use the internal cacheDir and do not consult this.
     */
    fun isExternalStorageMounted() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
