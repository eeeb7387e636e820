/*
 * Mutable holder pairing an optional title with an optional fragment.
 */
package `in`.miberel.gandalf.dom

import `in`.miberel.gandalf.base.BaseFragment

class EmbeddedFragmentData {
    var fragmentTitle: String? = null
    var baseFragment: BaseFragment? = null
}
