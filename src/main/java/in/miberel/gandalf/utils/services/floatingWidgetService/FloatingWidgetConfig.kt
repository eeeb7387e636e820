/*
 * Holds the look and behaviour settings for the floating widget: icons, dp sizes, padding,
 * gravity, alpha, scale and a few flags. Values are set on the mutable
 * FloatingWidgetConfigBuilder. build then passes the builder to the constructor, which copies each
 * value once into read-only properties, so later builder changes do not reach a built config. The
 * companion's defaultBuilder fills in the app's icon resources and default sizes, and create
 * builds straight from it. The service reads the result to size and decorate its overlay views.
 */
package `in`.miberel.gandalf.utils.services.floatingWidgetService

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.microsoft.clarity.Em.f

class FloatingWidgetConfig(builder: FloatingWidgetConfigBuilder) {
    val icon = builder.getIcon()
    val closeIcon = builder.getCloseIcon()
    val badgeIcon = builder.getBadgeIcon()
    val size = builder.getSize()
    val iconSize = builder.getIconSize()
    /**
     * color takes the builder's badgeColor. The builder's own color field, red by default, is
     * reachable only through getColor.
     */
    val color = builder.getBadgeColor()
    /**
     * marginX has no setter in the builder, so it keeps its default of 0.
     */
    val marginX = builder.getMarginX()
    val marginY = builder.getMarginX()
    val gravity = builder.getGravity()
    val padding = builder.getPadding()
    /**
     * borderWidth, alpha and clickable have no setters either. Every config therefore carries 4,
     * 250 and false for them.
     */
    val borderWidth = builder.getBorderWidth()
    val alpha = builder.getAlpha()
    val snapToEdge = builder.isSnapToEdge()
    val scale = builder.getScale()
    val clickable = builder.isClickable()

    class FloatingWidgetConfigBuilder {
        // These are internal, so code in the same module can assign them directly. badgeIcon has
        // no setter and stays null unless assigned that way.
        internal var icon: Drawable? = null
        internal var closeIcon: Drawable? = null
        internal var badgeIcon: Drawable? = null
        // These defaults apply when a setter is not called. Sizes and padding are in dp, and the
        // service converts them to pixels with its dpToPx.
        private var size = 64
        private var iconSize = 64
        private var badgeColor = Color.WHITE
        private var color = Color.RED
        private var marginX = 0
        private var gravity = Gravity.END
        private var padding = 4
        private var borderWidth = 4
        private var alpha = 250
        private var snapToEdge = false
        private var scale = 1f
        private var clickable = false

        fun setScale(scale: Float): FloatingWidgetConfigBuilder {
            this.scale = scale
            return this
        }

        fun setIcon(icon: Drawable?): FloatingWidgetConfigBuilder {
            this.icon = icon
            return this
        }

        fun setSize(size: Int): FloatingWidgetConfigBuilder {
            this.size = size
            return this
        }

        // The raw value is stored first and then replaced for the listed cases. The three centre
        // constants become CENTER_HORIZONTAL, and TOP or BOTTOM alone become END. Any other value,
        // including combined flags such as TOP or END, is kept as given. Example:
        // Gravity.CENTER_VERTICAL is stored as CENTER_HORIZONTAL.
        fun setGravity(gravity: Int): FloatingWidgetConfigBuilder {
            this.gravity = gravity
            when (gravity) {
                Gravity.CENTER, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL -> this.gravity =
                    Gravity.CENTER_HORIZONTAL

                Gravity.TOP, Gravity.BOTTOM -> this.gravity = Gravity.END
            }
            return this
        }

        fun setPadding(padding: Int): FloatingWidgetConfigBuilder {
            this.padding = padding
            return this
        }

        fun setSnapToEdge(snapToEdge: Boolean): FloatingWidgetConfigBuilder {
            this.snapToEdge = snapToEdge
            return this
        }

        fun setCloseIcon(closeIcon: Drawable?): FloatingWidgetConfigBuilder {
            this.closeIcon = closeIcon
            return this
        }

        fun setIconSize(iconSize: Int): FloatingWidgetConfigBuilder {
            this.iconSize = iconSize
            return this
        }

        fun setBadgeColor(color: Int): FloatingWidgetConfigBuilder {
            this.badgeColor = color
            return this
        }

        fun build(): FloatingWidgetConfig {
            return FloatingWidgetConfig(this)
        }

        fun getPadding(): Int {
            return this.padding
        }

        fun getBorderWidth(): Int {
            return this.borderWidth
        }

        fun getBadgeIcon(): Drawable? {
            return this.badgeIcon
        }

        fun getIcon(): Drawable? {
            return this.icon
        }

        fun getSize(): Int {
            return this.size
        }

        fun getGravity(): Int {
            return this.gravity
        }

        fun isClickable(): Boolean {
            return this.clickable
        }

        fun getColor(): Int {
            return this.color
        }

        fun getMarginX(): Int {
            return this.marginX
        }

        fun isSnapToEdge(): Boolean {
            return this.snapToEdge
        }

        fun getScale(): Float {
            return this.scale
        }

        fun getCloseIcon(): Drawable? {
            return this.closeIcon
        }

        fun getIconSize(): Int {
            return this.iconSize
        }

        fun getAlpha(): Int {
            return this.alpha
        }

        fun getBadgeColor(): Int {
            return this.badgeColor
        }
    }

    companion object {
        /**
         * Returns a builder rather than a config, so callers can change values before build. It
         * sets size and icon size to 56 instead of the field default of 64, and turns snapToEdge
         * on. Both drawables are loaded from the given context.
         */
        fun defaultBuilder(context: Context): FloatingWidgetConfigBuilder {
            return FloatingWidgetConfigBuilder()
                .setIcon(ContextCompat.getDrawable(context, f.m1))
                .setCloseIcon(ContextCompat.getDrawable(context, f.n1))
                .setSize(56)
                .setIconSize(56)
                .setPadding(4)
                .setScale(1f)
                .setSnapToEdge(true)
                .setBadgeColor(Color.WHITE)
                .setGravity(Gravity.END)
        }

        /**
         * Builds the defaults with no changes. Each call makes a new builder and loads the
         * drawables again.
         */
        fun create(context: Context): FloatingWidgetConfig {
            return defaultBuilder(context).build()
        }
    }
}
