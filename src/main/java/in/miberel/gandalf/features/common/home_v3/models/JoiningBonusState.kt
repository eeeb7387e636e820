/*
 * Gives each joining bonus stage an Int code, from INITIAL (1) through PAYOUT_DONE (5).
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

@Keep
enum class JoiningBonusState(val state: Int) {
    INITIAL(1),
    PROGRAM_STARTED(2),
    PROGRAM_COMPLETED(3),
    PROGRAM_UNSUCCESSFUL(4),
    PAYOUT_DONE(5)
}
