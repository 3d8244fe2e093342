package window

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Window setup that screens run right after their bar setup (also called `setupActivity`,
 * `adjustSystemBars`, `ActivityHelper.prepare`): the content is laid out inside the system bars.
 */
fun setupWindow(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, true)
