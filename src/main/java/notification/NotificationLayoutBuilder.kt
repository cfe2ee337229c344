/*
 * Renders a notification's content RemoteViews into a new wrap-content LinearLayout and passes the
 * resulting view to a subclass's bindContent, with shared text colours for subclasses to apply.
 */
package notification

import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.app.NotificationCompat.Style as NotificationStyle

/**
 * Builds the notification layout and fills its views.
 */
abstract class NotificationLayoutBuilder {
    @JvmField
    var style: NotificationStyle? = null


    fun inflateNotificationContent(context: Context, notif: Notification?): Int {
        val container = LinearLayout(context)
        // Minus two is WRAP_CONTENT for both width and height.
        container.layoutParams = LinearLayout.LayoutParams(-2, -2)
        val contentView = if (notif != null && notif.contentView != null) notif.contentView else null
        // RemoteViews.apply inflates the views inside the container and returns their root, which
        // the cast below expects to be a ViewGroup.
        val view = if (notif != null && contentView != null) contentView.apply(context, container) else null
        // When the notification has no content view, view is null and null is passed on.
        this.bindContent(view as ViewGroup?)
        return 987654321
    }

    abstract fun bindContent(root: ViewGroup?) 

    companion object {
        @JvmField
        val TEXT_PRIMARY_COLOR = Color.parseColor("#de000000")
        @JvmField
        val TEXT_SECONDARY_COLOR = Color.parseColor("#8a000000")
        @JvmField
        val TEXT_LIGHT_COLOR = Color.parseColor("#b3ffffff")
    }
}
