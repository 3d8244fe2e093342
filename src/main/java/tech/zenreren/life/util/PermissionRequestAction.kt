/*
 * Wraps a runtime permission request in a plain () -> Unit so it can be stored or passed wherever
 * a no-argument action is expected and run later.
 */
package tech.zenreren.life.util

import callback.PermissionResultCallback

import permission.PermissionRequester

import tech.zenreren.life.base.BaseBindingActivity

internal class PermissionRequestAction(
    private val activity: BaseBindingActivity<*>,
    private val permissions: List<String>,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : () -> Unit {
    /**
     * Every call builds a new requester, so invoking twice requests twice.
     */
    override fun invoke() {
        PermissionRequester(activity)
            .permissions(permissions)
            .request(
                PermissionResultCallback(
                    onGranted,
                    onDenied
                )
            )
    }
}
