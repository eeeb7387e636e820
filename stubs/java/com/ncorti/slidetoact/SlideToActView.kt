// Stand-in for com.ncorti:slidetoact (SlideToActView), which no registry here serves: a View the user
// drags across to confirm an action; releasing the thumb at the far end completes it and tells the
// listener. Only the members this app calls.
package com.ncorti.slidetoact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import `in`.miberel.gandalf.R

open class SlideToActView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSlideCompleteListener {
        fun onSlideComplete(view: SlideToActView)
    }

    var onSlideCompleteListener: OnSlideCompleteListener? = null

    /** Drawable resource shown once the slide is complete. */
    var completeIcon: Int = 0

    /** The label drawn on the slider. */
    var text: CharSequence = ""
        set(value) { field = value; invalidate() }

    /** A locked slider does not move. */
    var isLocked: Boolean = false

    /** Drawable resource of the thumb. */
    var sliderIcon: Int = 0

    /** Colour of the thumb's icon and of the track. */
    var iconColor: Int = Color.DKGRAY
        set(value) { field = value; invalidate() }
    var outerColor: Int = Color.DKGRAY
        set(value) { field = value; invalidate() }

    private var completed: Boolean = false

    fun isCompleted(): Boolean = completed

    /** How far the thumb is dragged, 0 (start) to 1 (end). */
    private var position = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // The layout's word, as the library's `text` attribute gives it (declared in res/values/attrs.xml).
        val a = context.obtainStyledAttributes(attrs, R.styleable.SlideToActView, defStyleAttr, 0)
        text = a.getString(R.styleable.SlideToActView_text) ?: ""
        a.recycle()
    }

    fun setCompleted(completed: Boolean, withAnimation: Boolean) {
        this.completed = completed
        position = if (completed) 1f else 0f
        invalidate()
    }

    /** At wrap_content the slider is 72dp high, as the pickup's sliders. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
        resolveSize((72 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || isLocked || completed || width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                position = (event.x / width).coerceIn(0f, 1f)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (event.x / width >= 0.9f) {
                    setCompleted(true, true)
                    onSlideCompleteListener?.onSlideComplete(this)
                } else {
                    setCompleted(false, true)
                }
            }
            MotionEvent.ACTION_CANCEL -> setCompleted(false, true)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = outerColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // The thumb and the word are white, so they show on a track of any colour (the app gives
        // the icon the track's colour); the thumb, inside the track, holds the icon's colour as a square.
        paint.color = Color.WHITE
        val thumb = height.toFloat()
        val left = position * (width - thumb)
        canvas.drawRect(left + thumb / 8, thumb / 8, left + thumb * 7 / 8, thumb * 7 / 8, paint)
        paint.textSize = height / 3f
        // A word longer than the track beside the thumb is drawn smaller, so all of it shows.
        paint.textSize *= minOf(1f, (width - thumb - height * 2 / 3f) / paint.measureText(text.toString()))
        canvas.drawText(text.toString(), thumb + height / 3f, height * 0.6f, paint)
        paint.color = iconColor
        canvas.drawRect(left + thumb / 3, thumb / 3, left + thumb * 2 / 3, thumb * 2 / 3, paint)
    }
}
