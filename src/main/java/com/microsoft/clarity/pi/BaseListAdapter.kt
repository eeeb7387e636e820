package com.microsoft.clarity.pi

import android.content.Context
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.database.SqliteHelper

/**
 * The app's base list adapter: keeps the screen's context ([m_2]), hands out the app's database ([c])
 * and fades each row in the first time its position is shown.
 */
abstract class BaseListAdapter(@JvmField protected val m_2: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var lastShownPosition = -1

    /** The app's database. */
    fun c(): SqliteHelper = com.microsoft.clarity.yi.SqliteHelperProvider.b()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position > lastShownPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(m_2, android.R.anim.fade_in))
            lastShownPosition = position
        }
    }
}
