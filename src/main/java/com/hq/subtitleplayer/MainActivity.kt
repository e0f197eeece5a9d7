/*
 * Hosts a bottom navigation bar above a container into which one fragment at a time is swapped.
 * The privacy item puts a WebActivity in the container, and any other item puts a fresh
 * VideosFragment there.
 */
package com.hq.subtitleplayer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.hq.subtitleplayer.databinding.ActivityMainBinding
import com.hq.subtitleplayer.ui.videos.VideosFragment
import com.hq.subtitleplayer.ui.web.WebActivity

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bottomNav.setOnItemSelectedListener {
            show(if (it.itemId == R.id.nav_privacy) WebActivity() else VideosFragment())
            // Returning true lets the tapped item show as selected.
            true
        }
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // held, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(VideosFragment())
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
