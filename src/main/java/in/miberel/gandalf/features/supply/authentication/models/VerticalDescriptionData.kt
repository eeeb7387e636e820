package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import kotlinx.parcelize.Parcelize

/**
 * Both lists are non-null, and the class is Parcelable so it can travel in a Bundle.
 */
@Keep
@Parcelize
data class VerticalDescriptionData(
    @c("benefits") val benefits: List<String>,
    @c("how_it_works") val howItWorks: List<String>
) : Parcelable
