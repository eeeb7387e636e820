/*
 * Numbers the steps NC_STEP_ZERO to NC_STEP_NINE with matching step integers 0 through 9.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

enum class NcSteps(val step: Int) {
    NC_STEP_ZERO(0),
    NC_STEP_ONE(1),
    NC_STEP_TWO(2),
    NC_STEP_THREE(3),
    NC_STEP_FOUR(4),
    NC_STEP_FIVE(5),
    NC_STEP_SIX(6),
    NC_STEP_SEVEN(7),
    NC_STEP_EIGHT(8),
    NC_STEP_NINE(9)
}
