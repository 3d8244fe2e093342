/*
 * Creates StartActivityForResult launchers on a ComponentActivity, as an extension and as a plain
 * function; launching one with an Intent later delivers the ActivityResult to the callback.
 */
package launcher

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers an activity-for-result launcher; call it while the activity is being created (e.g. in a
 * property initializer).
 */
fun ComponentActivity.registerLauncher(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

/**
 * Plain-function form of registerLauncher with the same rule: registering once the activity is
 * started throws IllegalStateException.
 */
fun createIntentLauncher(activity: ComponentActivity, callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> =
    activity.registerLauncher(callback)
