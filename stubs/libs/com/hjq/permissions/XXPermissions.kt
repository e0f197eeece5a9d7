// Stands in for XXPermissions (com.hjq.permissions); hands the work on to ContextCompat and to
// Fragment.requestPermissions in a headless PermissionFragment.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class XXPermissions private constructor(private val fragment: Fragment) {
    private val permissions = mutableListOf<String>()

    companion object {
        fun with(fragment: Fragment) = XXPermissions(fragment)

        fun isGranted(context: Context, vararg permissions: Array<String>) =
            permissions.flatMap { it.asList() }.all { isGranted(context, it) }

        internal fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun permission(vararg permissions: Array<String>): XXPermissions {
        permissions.forEach { group -> group.forEach { if (it !in this.permissions) this.permissions.add(it) } }
        return this
    }

    /** Already granted: answers onGranted at once. Otherwise asks the system through the host activity. */
    fun request(callback: OnPermissionCallback) {
        val context = fragment.requireContext()
        if (permissions.all { isGranted(context, it) }) {
            callback.onGranted(permissions.toMutableList(), true)
            return
        }
        val helper = PermissionFragment()
        helper.permissions = permissions.toTypedArray()
        helper.callback = callback
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .add(helper, null).commitAllowingStateLoss()
    }
}
