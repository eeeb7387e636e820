package `in`.miberel.gandalf

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * MainActivity's bottom bar: one item for each of the six top-level screens that
 * HelperMainActivity.isBottomNavDestination names (Material's bar takes five at most).
 */
class MainBottomBar(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {
    override fun getMaxItemCount(): Int = 6
}
