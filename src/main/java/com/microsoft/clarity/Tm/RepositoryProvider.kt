// The fixed-store screens' name for the hyperlocal backend's service holder (DESIGN §3, item 1).
package com.microsoft.clarity.Tm

typealias RepositoryProvider = `in`.miberel.gandalf.network.factory.HobbitAPIService
