package `in`.miberel.gandalf.features.supply.infinity

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayoutMediator

// Library members under the names the Infinity screen calls.

/** TabLayoutMediator.attach. */
fun TabLayoutMediator.a() = attach()

/** Shimmer.ColorHighlightBuilder: setBaseColor. */
fun Shimmer.ColorHighlightBuilder.x(color: Int): Shimmer.ColorHighlightBuilder = setBaseColor(color)

/** setHighlightColor. */
fun Shimmer.ColorHighlightBuilder.y(color: Int): Shimmer.ColorHighlightBuilder = setHighlightColor(color)

/** setDuration. */
fun Shimmer.ColorHighlightBuilder.j(millis: Long): Shimmer.ColorHighlightBuilder = setDuration(millis)

/** setBaseAlpha. */
fun Shimmer.ColorHighlightBuilder.f(alpha: Float): Shimmer.ColorHighlightBuilder = setBaseAlpha(alpha)

/** setDropoff. */
fun Shimmer.ColorHighlightBuilder.i(dropoff: Float): Shimmer.ColorHighlightBuilder = setDropoff(dropoff)

/** setHighlightAlpha. */
fun Shimmer.ColorHighlightBuilder.n(alpha: Float): Shimmer.ColorHighlightBuilder = setHighlightAlpha(alpha)

/** setIntensity. */
fun Shimmer.ColorHighlightBuilder.o(intensity: Float): Shimmer.ColorHighlightBuilder = setIntensity(intensity)

/** build. */
fun Shimmer.ColorHighlightBuilder.a(): Shimmer = build()

/** ShimmerFrameLayout.setShimmer. */
fun ShimmerFrameLayout.c(shimmer: Shimmer): ShimmerFrameLayout = setShimmer(shimmer)
