package `in`.miberel.gandalf.features.hyperlocal.returns.por

import com.microsoft.clarity.B4.m
import com.microsoft.clarity.Em.g

abstract class PorRequestFactory {
    companion object {
        fun createRequest(): m {
            // No state is kept here; every call passes the same g.E.
            return com.microsoft.clarity.B4.a(g.E)
        }
    }
}
