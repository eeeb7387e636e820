package `in`.miberel.gandalf.base.mvp

import androidx.annotation.LayoutRes
import com.microsoft.clarity.qi.Presenter

/** A presenter fragment shown as one tab of a pager: it is told when its tab is selected. */
abstract class BasePresenterTabbedFragment<P : Presenter, V>(@LayoutRes layoutResId: Int) :
    BasePresenterFragment<P, V>(layoutResId) {

    /** Its tab was selected: the screen is on show again and is reported as viewed. */
    open fun onTabSelected() {
        analytics.Analytics.setCurrentScreen(javaClass.simpleName, javaClass)
    }
}
