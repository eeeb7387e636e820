// Library class under the name the e-commerce home activity extends (DESIGN §3, item 2).
package com.microsoft.clarity.Yf

/** The base of the e-commerce home activity. */
typealias S = androidx.appcompat.app.AppCompatActivity
