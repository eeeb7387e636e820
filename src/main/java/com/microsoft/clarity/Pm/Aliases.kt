package com.microsoft.clarity.Pm

/** LocationDatabase's DAO under the name LocationDatabase uses. */
typealias a = com.microsoft.clarity.locationdao.LocationDao
