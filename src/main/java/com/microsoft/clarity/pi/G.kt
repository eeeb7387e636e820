package com.microsoft.clarity.pi

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.SqliteHelper

/** The app's base list adapter: rows of any holder, with the app's SQLite database at hand ([c]). */
abstract class G(protected val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The app's SQLite database. */
    fun c(): SqliteHelper = BaseActivity.getDatabaseHelper()

    /** Rows bind their own views; the base adds nothing to a row. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
