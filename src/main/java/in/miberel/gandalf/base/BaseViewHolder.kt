package `in`.miberel.gandalf.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The common row holder of the app's adapters (one adapter may hold rows of several kinds). */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
