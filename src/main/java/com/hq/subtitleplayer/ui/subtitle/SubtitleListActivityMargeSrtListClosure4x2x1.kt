package com.hq.subtitleplayer.ui.subtitle

import com.google.gson.reflect.TypeToken
import com.hq.subtitleplayer.bean.SrtBean

class SubtitleListActivityMargeSrtListClosure4x2x1 internal constructor() : TypeToken<List<SrtBean>>()
