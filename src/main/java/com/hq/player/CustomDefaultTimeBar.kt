package com.hq.player

import android.content.Context
import android.util.AttributeSet
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar

/**
 * The player's time bar (exo_progress), found by PlayerControlView.
 */
@UnstableApi
class CustomDefaultTimeBar(context: Context, attrs: AttributeSet?) : DefaultTimeBar(context, attrs)
