// Part of the XXPermissions stand-in: a headless Fragment that hands the request on to
// Fragment.requestPermissions and removes itself once answered.
package com.hjq.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class PermissionFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var callback: OnPermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated from saved state, the request and its callback are gone.
        if (callback == null || permissions.isEmpty()) remove() else requestPermissions(permissions, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callback = callback ?: return
        val granted = mutableListOf<String>()
        val denied = mutableListOf<String>()
        this.permissions.forEach {
            val i = permissions.indexOf(it)
            if (i >= 0 && grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(it)
            else denied.add(it)
        }
        val doNotAskAgain = denied.any { !shouldShowRequestPermissionRationale(it) }
        remove()
        if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) callback.onDenied(denied, doNotAskAgain)
    }

    private fun remove() {
        this.callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
