// Fotoapparat's sensor-sensitivity selector under the name this code calls it by (a file facade has
// no typealias, so the called member forwards to the library).
package com.microsoft.clarity.No

object g {
    fun a() = io.fotoapparat.selector.lowestSensorSensitivity()
}
