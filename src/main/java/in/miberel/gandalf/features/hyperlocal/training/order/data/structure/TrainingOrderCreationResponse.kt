package `in`.miberel.gandalf.features.hyperlocal.training.order.data.structure

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class TrainingOrderCreationResponse(
    @c("status")
    val status: Boolean,
    @c("message")
    val message: String,
)
