/*
 * Names the two permissions, background location and notification posting, that requests handle
 * apart from ordinary runtime ones.
 */
package app.ui.dialog

import android.Manifest

object PermissionGroups {
    /** Permissions that PermissionRequester moves out of the normal runtime request unless the SDK allows it. */
    val specialPermissions = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS
    )
}
