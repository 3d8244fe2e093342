package callback

/**
 * The result callback of a permission request (onGranted, onDenied): the second role of
 * app/hilt/activity/JournalTabListener.
 */
typealias PermissionResultCallback = app.hilt.activity.JournalTabListener
