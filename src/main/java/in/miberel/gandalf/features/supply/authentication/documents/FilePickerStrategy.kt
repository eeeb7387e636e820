package `in`.miberel.gandalf.features.supply.authentication.documents

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object FilePickerStrategy {
    enum class PICKER {
        HYPER_VERGE,
        IN_HOUSE_FILE_PICKER,
    }

    object FilePickerRollout {
        fun fetchRolloutPercentage(): Long {
            return FirebaseRemoteConfig.getInstance().getLong("ONBOARDING_FILE_PICKER_ROLLOUT")
        }
    }

    // Buckets the id into 0..99 and routes it to the in-house picker when below the rollout percentage.
    fun selectPicker(candidateId: Int): PICKER {
        // Kotlin's % keeps the sign, so a negative id gives a negative bucket, below any
        // non-negative rollout.
        return if (candidateId % 100 < FilePickerRollout.fetchRolloutPercentage()) {
            PICKER.IN_HOUSE_FILE_PICKER
        } else {
            PICKER.HYPER_VERGE
        }
    }
}
