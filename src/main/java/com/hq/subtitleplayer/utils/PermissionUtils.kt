package com.hq.subtitleplayer.utils

import android.content.Context
import com.luck.picture.lib.permissions.PermissionConfig

object PermissionUtils {
    /**
     * The read permissions PictureSelector needs for [mode] (a SelectMimeType) on this Android
     * version.
     */
    fun getReadPermissionArray(context: Context?, mode: Int): Array<String> {
        return PermissionConfig.getReadPermissionArray(context, mode)
    }
}
