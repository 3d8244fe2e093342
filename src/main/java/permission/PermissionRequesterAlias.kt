/*
 * Lets code name permission.request.PermissionRequester as permission.PermissionRequester.
 */
package permission

typealias PermissionRequester = permission.request.PermissionRequester
