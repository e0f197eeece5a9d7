/*
 * Gson type token for reading a JSON array into a List<SrtBean>.
 */
package com.hq.subtitleplayer.ui.subtitle

import com.google.gson.reflect.TypeToken
import com.hq.subtitleplayer.bean.SrtBean

class SrtBeanListType internal constructor() : TypeToken<List<SrtBean>>()
