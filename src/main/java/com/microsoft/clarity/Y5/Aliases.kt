// Library classes under the names this code calls them by.
package com.microsoft.clarity.Y5

typealias d = co.belrabex.hypersnapsdk.objects.HVResponse
