package `in`.miberel.gandalf.features.supply.joining_bonus

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The screen's title, in the host's action bar (the fragment's toolbar is set as the action bar). */
fun Fragment.setTitle(title: String) {
    (activity as? AppCompatActivity)?.supportActionBar?.title = title
}
