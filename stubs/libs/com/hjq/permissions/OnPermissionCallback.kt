// Stands in for XXPermissions' result callback; XXPermissions hands the answer on to it.
package com.hjq.permissions

interface OnPermissionCallback {
    /** [all] is true when every asked permission is granted. */
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    /** [doNotAskAgain] is true when the system will no longer show the dialog for one of them. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}
