/*
 * Serves the picture selector: requestPermissions forwards to PermissionRequestAction with an
 * empty denial handler, so a refusal does nothing here, and imageEngine hands every selector image
 * to Coil.
 */
package app.util

import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.engine.ImageEngine
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.util.PermissionRequestAction

/**
 * Runtime permissions before opening the picture selector, and the selector's image engine (Coil).
 */
object PermissionHelper {

    /** onGranted runs only when every permission in the list is granted. */
    fun requestPermissions(context: BaseBindingActivity<*>, permissions: List<String>, onGranted: () -> Unit) =
        PermissionRequestAction(context, permissions, onGranted, {}).invoke()

    val imageEngine: ImageEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            imageView.load(url)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // Sets Coil's target size to maxWidth by maxHeight pixels, so the image is decoded
            // scaled to that box rather than at full size.
            imageView.load(url) { size(maxWidth, maxHeight) }
        }

        // Album covers use a fixed 180 by 180 px target, and grid cells use 200 by 200 px.
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            imageView.load(url) { size(180, 180) }
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            imageView.load(url) { size(200, 200) }
        }

        // Pausing and resuming are no-ops, so loads keep running while the selector's list
        // scrolls.
        override fun pauseRequests(context: Context) {}

        override fun resumeRequests(context: Context) {}
    }
}
