/*
 * Fragment that shows an HTML page bundled in the app's assets inside a WebView, with JavaScript
 * and DOM storage turned on before the page loads.
 */
package com.hq.subtitleplayer.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.hq.subtitleplayer.databinding.ActivityWebBinding

class WebActivity:Fragment() {
    /**
     * Set only in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding:ActivityWebBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= ActivityWebBinding.inflate(inflater,container, false)
        binding.web.settings.javaScriptEnabled=true
        binding.web.settings.domStorageEnabled=true
        // The chrome client passes received titles straight to the default handling and does
        // nothing else with them.
        binding.web.webChromeClient=object :WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        // Loaded after the settings above so the page's scripts and storage work from the first
        // load.
        binding.web.loadUrl("file:///android_asset/privacypolicy.html")

        return binding.root;
    }
}
