package com.hq.player.dtpv.youtube

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The overlay above the video (youtube_overlay in exo_player_view).
 */
class YouTubeOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
