// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.database

typealias DbAdapter = com.moengage.core.internal.storage.database.DbAdapter
