/*
 * Requests normal and special permissions together in one system dialog and sorts each one into
 * granted or denied for the callback.
 */
package builder

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.RequestCallback

/**
 * A request for normal (runtime) and special permissions, built by PermissionRequester. The system
 * asks only for those not yet granted; the callback gets the answer for all of them.
 */
class PermissionRequest(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    private val normalPermissions: Set<String>,
    private val specialPermissions: Set<String>
) {
    fun request(callback: RequestCallback) {
        // Needs activity or an attached fragment: with both null the !! throws, and
        // requireActivity throws for a detached fragment.
        val host = activity ?: fragment!!.requireActivity()
        val permissions = (normalPermissions + specialPermissions).toTypedArray()
        // Declared first so the callback can unregister this launcher after its one answer,
        // because a launcher registered directly on the registry has no lifecycle to clean it up.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = host.activityResultRegistry.register(
            "permission_request", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A permission absent from the result map counts as denied, as when the dialog is
            // cancelled and the map comes back empty.
            val granted = permissions.filter { result[it] == true }
            val denied = permissions.filter { result[it] != true }
            callback.onResult(denied.isEmpty(), granted, denied)
        }
        launcher.launch(permissions)
    }
}
