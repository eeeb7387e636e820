package `in`.miberel.gandalf.base

import com.microsoft.clarity.Cd.a
import com.microsoft.clarity.Dd.e
import com.microsoft.clarity.ri.b

class InAppShownListener(val wasShown: BooleanArray) : a {
    override fun b(inAppData: e) {
        // Writes index 0 of wasShown, so the array must not be empty.
        wasShown[0] = true
        b.F(
            "MOE_IN_APP_SHOWN",
            mapOf("campaign" to inAppData.toString())
        )
    }

    override fun a(inAppData: e) = Unit

}
