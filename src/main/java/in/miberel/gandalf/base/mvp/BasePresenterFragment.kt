package `in`.miberel.gandalf.base.mvp

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.microsoft.clarity.qi.Presenter
import com.microsoft.clarity.qi.BasePresenter
import `in`.miberel.gandalf.base.BaseFragment

/**
 * A fragment driven by a presenter ([P], its contract) that talks back through the fragment's view
 * contract [V]: the fragment creates the presenter, hands it over with [setPresenter], and the
 * presenter holds the view from onViewCreated to onDestroyView.
 */
abstract class BasePresenterFragment<P : Presenter, V>(@LayoutRes layoutResId: Int) : BaseFragment(layoutResId) {

    private var basePresenter: BasePresenter? = null

    /** The presenter implementation for this screen. */
    abstract fun createPresenter(): BasePresenter

    /** Receives the created presenter under the screen's presenter contract. */
    abstract fun setPresenter(presenter: P)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = createPresenter()
        basePresenter = presenter
        @Suppress("UNCHECKED_CAST")
        setPresenter(presenter as P)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        basePresenter?.attachView(this)
    }

    override fun onDestroyView() {
        basePresenter?.detachView()
        super.onDestroyView()
    }
}
