/*
 * Renders slot grid entries as cards, each with a Glide-loaded icon, a title, a nested bullet list
 * and client logos, and passes card taps to a click action. Items come from
 * slotVerticalGridInfoList. updateList replaces that list wholesale and then refreshes every row.
 * getItemCount and bind both read that list instead of the list held by ListAdapter.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.vertical_grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.ClientLogoBinder
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalGridInfo
import `in`.miberel.gandalf.uilib.R
import `in`.miberel.gandalf.utils.extensions.appContext
import databinding.SlotVerticalGridInfoBinding
import ui.setOnClickAction

class SlotVerticalGridInfoAdapter(
    val slotVerticalGridInfoList: ArrayList<SlotVerticalGridInfo> = ArrayList(),
    val slotVerticalOnClickAction: (SlotVerticalGridInfo) -> Unit = NoOpClickAction
) : ListAdapter<SlotVerticalGridInfo, SlotVerticalGridInfoAdapter.SlotVerticalGridInfoViewHolder>(
    SlotVerticalGridDiffCallback()
) {

    override fun getItemCount(): Int {
        return slotVerticalGridInfoList.size
    }

    inner class SlotVerticalGridInfoViewHolder(private val binding: SlotVerticalGridInfoBinding) :
        BaseViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = slotVerticalGridInfoList[position]

            // Builds a new bullet adapter on every bind from the text of each bullet point.
            val bulletAdapter = BulletPointAdapter(item.bulletPoints.map { it.text })

            // Loads the icon through the application context, showing the progress wheel while it
            // loads and the error drawable if loading fails.
            Glide.with(appContext())
                .load(item.iconUrl)
                .placeholder(`in`.miberel.gandalf.libraries.base.R.drawable.progress_wheel)
                .error(R.drawable.ic_error_24dp)
                .into(binding.icon)

            binding.title.text = item.name

            with(binding.bulletList) {
                // Tells the nested RecyclerView that its size does not depend on the content of
                // its adapter.
                setHasFixedSize(true)
                adapter = bulletAdapter
            }

            ClientLogoBinder.bindLogos(item.logoIcons, binding.widgetSlotVerticalLogos)

            binding.root.setOnClickAction {
                // Only an IllegalArgumentException from the click action is caught and recorded to
                // Crashlytics; any other exception still propagates.
                try {
                    slotVerticalOnClickAction.invoke(item)
                } catch (ex: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: SlotVerticalGridInfoViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SlotVerticalGridInfoViewHolder {
        return SlotVerticalGridInfoViewHolder(
            SlotVerticalGridInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Copies newData into the backing list, which may be a list the caller passed to the
     * constructor, then redraws every row.
     */
    fun updateList(newData: Collection<SlotVerticalGridInfo>) {
        slotVerticalGridInfoList.clear()
        slotVerticalGridInfoList.addAll(newData)
        notifyDataSetChanged()
    }

}
