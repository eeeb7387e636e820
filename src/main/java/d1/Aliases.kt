// Library classes under the names this code calls them by.
package d1

typealias a_2 = androidx.appcompat.content.res.AppCompatResources
