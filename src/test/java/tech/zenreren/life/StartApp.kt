/*
 * Drives a manual start of the app under Robolectric. It points the app at the test server, builds
 * SplashActivity, waits for it to finish, then builds whatever activity the splash started, from
 * the intent the splash sent. For each screen, it prints the visible texts in view-tree order and
 * draws the decor view into a PNG named after the activity.
 */
package tech.zenreren.life

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tech.zenreren.life.ui.activity.SplashActivity
import java.io.File

/**
 * The start command of the README (not one of the tests: `mvn test -Dtest=StartApp`): starts the
 * replacement server, launches the manifest's launcher activity under Robolectric, follows the
 * app from SplashActivity to the screen it hands on to, prints what each screen shows and writes
 * a PNG of it to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = TestServer.point()
        println("[start] replacement server at ${server.baseUrl()}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        TestServer.until { activity.isFinishing }
        // If the splash started nothing, the run ends after the first screen. Otherwise the class
        // named in the intent is loaded and built with that same intent, so its extras reach it.
        val next = shadowOf(activity).nextStartedActivity ?: return
        activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            .setup().get()
        // One second of main-looper time lets the second screen's delayed posts run before it is
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        show(activity)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("[start] ${activity.javaClass.simpleName} shows:")
        texts(root).forEach { println("  $it") }
        // A view that was never laid out has a width or height of 0, which createBitmap rejects,
        // so each side is kept at least 1 px.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target", "start-${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] picture: ${file.absolutePath}")
    }

    /**
     * Hidden subtrees are skipped entirely, blank texts are dropped, and any other view that is
     * not a group adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
