/*
 * Seek bar used as a swipe-to-confirm control. A drag must start on the thumb, and a release past
 * progress 85 reports to the bound SwipeListener through a or b before the bar snaps back to 0.
 * bindButton supplies that listener and the SwipeButtonView whose isSwipeEnabled and isConfirmed
 * flags choose the callback. When swiping is enabled, the release also flips isConfirmed and
 * starts or stops loading.
 */
package `in`.miberel.gandalf.utils.widgets.swipe_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.microsoft.clarity.uo.SwipeListener

class SwipeButtonController(context: Context?, attrs: AttributeSet?) : AppCompatSeekBar(context!!, attrs) {
    /**
     * Kept from setThumb so onTouchEvent can hit-test the thumb bounds; the touch handler asserts
     * that it is non-null.
     */
    private var thumbDrawable: Drawable? = null
      private var swipeButtonView: SwipeButtonView? = null

      private var listener: SwipeListener? = null

      fun bindButton(listener_forward_reverse: SwipeListener?, swipe_button_view: SwipeButtonView?) {
          this.listener = listener_forward_reverse
          this.swipeButtonView = swipe_button_view
      }

      override fun setThumb(thumb: Drawable) {
          thumbDrawable = thumb
          super.setThumb(thumb)
      }

      override fun getThumb(): Drawable {
          return super.getThumb()
      }

      override fun onTouchEvent(event: MotionEvent): Boolean {
          if (event.action == MotionEvent.ACTION_DOWN) {
              // only react to touches that start on the thumb
              if (!thumbDrawable!!.bounds.contains(event.x.toInt(), event.y.toInt())) {
                  // Returning false for ACTION_DOWN means the rest of this gesture is not
                  // delivered to this view.
                  return false
              }
              // Stops parent containers from intercepting the drag until the matching ACTION_UP
              // lets them intercept again.
              parent.requestDisallowInterceptTouchEvent(true)
              super.onTouchEvent(event)
          } else if (event.action == MotionEvent.ACTION_UP) {
              // a swipe beyond 85% counts as completed
              if (progress > 85) {
                  if (swipeButtonView != null && swipeButtonView!!.isSwipeEnabled) {
                      listener?.apply {
                          if (!swipeButtonView!!.isConfirmed) {
                              swipeButtonView!!.isConfirmed = true
                              swipeButtonView!!.startLoading()
                              a(swipeButtonView)
                          } else {
                              swipeButtonView!!.stopLoading()
                              swipeButtonView!!.isConfirmed = false
                              b(swipeButtonView)
                          }
                      }
                  } else {
                      // With swiping disabled, isConfirmed is read but not changed here, and the
                      // loading state is left alone.
                      listener?.apply {
                          if (!swipeButtonView!!.isConfirmed) {
                              a(swipeButtonView)
                          }
                          if (swipeButtonView!!.isConfirmed) {
                              b(swipeButtonView)
                          }
                      }
                  }
              }
              parent.requestDisallowInterceptTouchEvent(false)
              // Every release resets progress, whether or not the swipe completed; ACTION_UP
              // itself is never passed to super.
              progress = 0
          } else {
              super.onTouchEvent(event)
          }
          return true
      }
}
