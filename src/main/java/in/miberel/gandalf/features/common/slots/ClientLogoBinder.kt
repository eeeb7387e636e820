package `in`.miberel.gandalf.features.common.slots

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.DiffUtil
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData
import java.util.Calendar

/** Shows client logos in a slot card's logo strip, and gives the dates the slot screens offer. */
object ClientLogoBinder {
    /** Days offered on the date strip, today first. */
    private const val DAYS_OFFERED = 7

    /** Today and the following days, none selected. */
    fun dateOptions(): ArrayList<DateOption> {
        val calendar = Calendar.getInstance()
        return ArrayList((0 until DAYS_OFFERED).map {
            DateOption(calendar.time).also { calendar.add(Calendar.DAY_OF_YEAR, 1) }
        })
    }

    /** One image per logo url in [strip] (a ViewGroup); the strip is hidden when there are none. */
    fun bind(logoUrls: List<String>, strip: View) {
        val group = strip as? ViewGroup ?: return
        group.removeAllViews()
        strip.visibility = if (logoUrls.isEmpty()) View.GONE else View.VISIBLE
        val size = (24 * strip.resources.displayMetrics.density).toInt()
        logoUrls.forEach { url ->
            val image = ImageView(strip.context)
            group.addView(image, ViewGroup.LayoutParams(size, size))
            Glide.with(strip.context).load(url).into(image)
        }
    }

    fun bindLogos(logoUrls: List<String>, strip: View) = bind(logoUrls, strip)
}

/** Slot rows are the same slot when their slot ids are. */
class SlotItemDiffCallback : DiffUtil.ItemCallback<SlotItemData>() {
    override fun areItemsTheSame(oldItem: SlotItemData, newItem: SlotItemData) = oldItem.slotId == newItem.slotId
    override fun areContentsTheSame(oldItem: SlotItemData, newItem: SlotItemData) = oldItem == newItem
}
