/*
 * Parses a JSON reply into a message plus an S3Object and carries an expiry time. The companion
 * builds the Gson Type once and reuses it for every fromString call.
 */
package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import `in`.miberel.gandalf.utils.extensions.getRemoteConfig
import `in`.miberel.gandalf.utils.extensions.getGson

import java.io.Serializable
import java.lang.reflect.Type

@Keep
data class PreSignedUrlWrapper(
    @SerializedName("message") val message: String,
    @SerializedName("s3_object") val s3Object: S3Object,
    @SerializedName("expiryTimestamp") var expiryTimestamp:Long = System.currentTimeMillis() + 2 * 60 * 60 * 1000,
) : Serializable{
    companion object {
        /**
         * The anonymous TypeToken subclass captures the generic type, which is built once here
         * rather than on every parse.
         */
        private val presignedUrlWrapperType: Type = object : TypeToken<PreSignedUrlWrapper>() {}.type

        @JvmStatic
        fun getPresignedUrlWrapperType(): Type {
            return presignedUrlWrapperType
        }

        @JvmStatic
        fun fromString(string:String):PreSignedUrlWrapper{
            // Parses through New Relic's GsonInstrumentation wrapper using the shared getGson
            // instance.
            val preSignedUrlWrapper= GsonInstrumentation.fromJson<PreSignedUrlWrapper>(getGson(), string, getPresignedUrlWrapperType())
            return preSignedUrlWrapper
        }
    }


}
