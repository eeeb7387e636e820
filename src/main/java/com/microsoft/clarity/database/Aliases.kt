// Library classes under the names this code calls them by.
package com.microsoft.clarity.database

typealias DbAdapter = com.moengage.core.internal.storage.database.DbAdapter
