/*
 * Feeds a ViewPager with one full-size ImageView per PayoutBanner, loading banner.url with Glide.
 * Each page's view is also its key object, so isViewFromObject compares identity and destroyItem
 * removes that same view. A banner with a non-empty appIntent gets a click listener that passes it
 * to PayoutIntentLinks.open, using the adapter's context when given and the pager's otherwise.
 */
package com.microsoft.clarity.Jj

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.features.common.payout.models.PayoutBanner

/** The payouts screen's banners: one image page per banner; a tap opens the banner's app intent. */
class PayoutBannerAdapter(private val context: Context?, private val banners: List<PayoutBanner>) : PagerAdapter() {

    override fun getCount(): Int = banners.size

    /**
     * Identity works because instantiateItem returns the ImageView itself as the page's key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        val image = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Glide is tied to the pager's context, so the load follows that screen's lifecycle.
        Glide.with(container.context).load(banner.url).into(image)
        val appIntent = banner.appIntent
        // A null or empty appIntent leaves the image without a listener, so tapping it does
        // nothing.
        if (!appIntent.isNullOrEmpty()) {
            image.setOnClickListener { PayoutIntentLinks.open(context ?: container.context, appIntent) }
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because every obj passed here is the ImageView that instantiateItem
        // returned.
        container.removeView(obj as View)
    }
}
