// Library classes under the names this code calls them by.
package com.microsoft.clarity.v

typealias c = androidx.appcompat.app.AppCompatActivity
