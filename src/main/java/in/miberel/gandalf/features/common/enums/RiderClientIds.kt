/*
 * Enum of rider clients, each carrying a fixed integer id from 1 to 4.
 */
package `in`.miberel.gandalf.features.common.enums

enum class RiderClientIds(val clientId:Int) {
    HL(1),
    ECOM(2),
    NA(3),
    HULK(4)
}
