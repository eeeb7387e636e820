/*
 * Binds a list of PastRatecard items into H0CBinding rows that show a name and a date range; m()
 * replaces the whole list. A tap on the row or on its b_3 view opens the card's PDF when it has a
 * pdfUrl, otherwise its image, and does nothing when it has neither.
 */
package com.microsoft.clarity.Xj

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Fm.H0CBinding
import `in`.miberel.gandalf.features.common.payout.rate_card.models.PastRatecard
import `in`.miberel.gandalf.utils.extensions.openFullscreenImage
import `in`.miberel.gandalf.utils.extensions.openPdf

/** The rider's past rate cards, one card each; a tap opens its PDF, else its image. */
class RateCardsAdapter : RecyclerView.Adapter<RateCardsAdapter.Holder>() {

    private val items = ArrayList<PastRatecard>()

    class Holder(val binding: H0CBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [list] in place of what was shown. */
    fun m(list: List<PastRatecard>) {
        items.clear()
        items.addAll(list)
        // Redraws the whole list, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(H0CBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        val binding = holder.binding
        binding.e.text = card.name
        // A missing date is dropped from the join, so a card with only a start date shows that
        // date alone, with no dash.
        binding.d.text = listOfNotNull(card.startDate, card.endDate).joinToString(" - ")
        val open = { open(binding.root.context, card) }
        binding.root.setOnClickListener { open() }
        binding.b_3.setOnClickListener { open() }
    }

    private fun open(context: Context, card: PastRatecard) {
        val pdfUrl = card.pdfUrl
        if (pdfUrl != null) {
            // The PDF intent carries the application/pdf type and the NO_HISTORY flag; openPdf
            // also receives the image URL.
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            openPdf(pdfUrl, card.imageUrl, intent, context)
        } else if (card.imageUrl != null) {
            context.openFullscreenImage(card.imageUrl)
        }
    }
}
