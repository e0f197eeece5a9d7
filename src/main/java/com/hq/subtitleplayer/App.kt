/*
 * Initializes app-wide libraries when the process starts, then sets the model and subtitle folder
 * paths under the app's external files directory so later code can read them from PathConstant.
 */
package com.hq.subtitleplayer

import android.app.Application
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.NetConfig
import com.hq.subtitleplayer.constant.PathConstant
import com.ihsanbal.logging.LoggingInterceptor
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)

        // All four timeouts are one hour, so long-running requests are not cut off by the client's
        // defaults.
        NetConfig.initialize("", this) {
            addInterceptor(LoggingInterceptor.Builder().build())
            readTimeout(1, TimeUnit.HOURS)
            callTimeout(1, TimeUnit.HOURS)
            connectTimeout(1, TimeUnit.HOURS)
            writeTimeout(1, TimeUnit.HOURS)
        }

        initDir()
    }

    private fun initDir() {
        PathConstant.MODEL_DIR_PATH = "${PathUtils.getExternalAppFilesPath()}/model";
        PathConstant.SRT_DIR_PATH = "${PathUtils.getExternalAppFilesPath()}/srt";
    }

}
