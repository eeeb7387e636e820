// The fixed-store screens' name for the hyperlocal backend's service holder.
package com.microsoft.clarity.Tm

typealias RepositoryProvider = `in`.miberel.gandalf.network.factory.HobbitAPIService
