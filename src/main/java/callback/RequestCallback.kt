/*
 * Carries the outcome of one permission request back to the caller.
 */
package callback

/**
 * The result of a permission request: every permission asked for is in grantedList or deniedList.
 */
interface RequestCallback {
    fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}
