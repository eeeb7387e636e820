// Library classes under the names this code calls them by (DESIGN §3, item 2).
package d1

typealias a_2 = androidx.appcompat.content.res.AppCompatResources
