// Library classes under the names this code calls them by.
package com.microsoft.clarity.appcompat

typealias AppCompatActivity = androidx.appcompat.app.AppCompatActivity
