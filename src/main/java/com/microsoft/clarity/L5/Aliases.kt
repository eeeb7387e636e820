// Library classes under the names this code calls them by.
package com.microsoft.clarity.L5

typealias a = co.belrabex.hypersnapsdk.HyperSnapSDK
