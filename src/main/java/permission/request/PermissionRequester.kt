/*
 * Sorts requested permission names into normal and special sets for a PermissionRequest bound to
 * an activity or a fragment. Names listed in PermissionGroups.specialPermissions go to the special
 * set, and the rest go to normal. Background location and notification permissions are then moved
 * back to normal for certain combinations of device SDK and target SDK. Duplicate names collapse
 * because both collections are sets.
 */
package permission.request

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.PermissionGroups
import builder.PermissionRequest
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.base.BaseBindingFragment

class PermissionRequester {

    /**
     * Exactly one of activity and fragment is set, depending on which constructor ran.
     */
    var activity: FragmentActivity? = null
    var fragment: Fragment? = null

    constructor(activity: BaseBindingActivity<*>) {
        this.activity = activity
    }

    constructor(fragment: BaseBindingFragment<*>) {
        this.fragment = fragment
    }

    fun buildPermissionRequest(permissions: List<String>): PermissionRequest {

        val normal = mutableSetOf<String>()
        val special = mutableSetOf<String>()
        val sdkInt = Build.VERSION.SDK_INT
        // Uses the activity's target SDK if present, else the fragment's; requireContext throws if
        // the fragment is not attached.
        val targetSdk = activity?.applicationInfo?.targetSdkVersion ?: fragment!!.requireContext().applicationInfo.targetSdkVersion

        permissions.forEach {
            if (PermissionGroups.specialPermissions.contains(it)) {
                special.add(it)
            } else {
                normal.add(it)
            }
        }

        // Moved on API 29, or on API 30 when the app targets below 30; e.g. sdkInt 30 with
        // targetSdk 29 moves it, while targetSdk 30 keeps it special.
        if (special.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && targetSdk < Build.VERSION_CODES.R))) {
            special.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            normal.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }


        // Moved only when both the device and the target are API 33 or higher.
        if (special.contains(Manifest.permission.POST_NOTIFICATIONS) && (sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdk >= Build.VERSION_CODES.TIRAMISU)) {
            special.remove(Manifest.permission.POST_NOTIFICATIONS)
            normal.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        return PermissionRequest(activity, fragment, normal, special)
    }

    fun permissions(permissions: List<String>) = buildPermissionRequest(permissions)
}
