/*
 * Marks the class for Hilt injection; it adds no members beyond its Hilt_RiderAppEntryPoint
 * superclass.
 */
package `in`.miberel.gandalf

import com.microsoft.clarity.oi.Hilt_RiderAppEntryPoint
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RiderAppEntryPoint: Hilt_RiderAppEntryPoint()
