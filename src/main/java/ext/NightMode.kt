package ext

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the context's configuration is in night (dark) mode; dialogs pick their DialogX theme by it.
 */
fun Context.isNightMode(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
