/*
 * Shows a fixed list of strings as plain TextView rows, each prefixed with a bullet.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.vertical_grid

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One line per bullet point text. */
class BulletPointAdapter(private val points: List<String>) : RecyclerView.Adapter<BulletPointAdapter.PointHolder>() {

    class PointHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = points.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PointHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: PointHolder, position: Int) {
        // For example "Carry helmet" is shown as "• Carry helmet". The list given to the
        // constructor is the only data, and no method replaces it.
        holder.text.text = "\u2022 " + points[position]
    }
}
