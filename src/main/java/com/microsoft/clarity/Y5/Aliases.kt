// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Y5

typealias d = co.belrabex.hypersnapsdk.objects.HVResponse
