/*
 * Shows one web page in a WebView, laid out in code below a CalnovoToolbar and a thin progress
 * bar. A private WebViewClient turns page events into a status: loading while a page starts,
 * loaded when it finishes, and error when the main frame fails. The progress bar is visible only
 * while loading. The status is saved in the instance state. Because onCreate loads the URL again,
 * the restored value stands only until the next page starts. Link clicks go through openMail,
 * which sends mailto: links to an email app and lets the WebView load all others.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.core.tracking.AnalyticsTracker
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.EXTRA_SCREEN_TRACK_NAME
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.EXTRA_STATUS
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.EXTRA_TITLE
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.EXTRA_URL
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.MAILTO
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.STATUS_BEGIN
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.STATUS_ERROR
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.STATUS_LOADED
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.STATUS_LOADING
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivityConstants.TAG
import com.calnovo.common.presentation.view.CalnovoToolbar

/**
 * Shows one web page (EXTRA_URL) under a toolbar titled EXTRA_TITLE, and reports the screen as
 * EXTRA_SCREEN_TRACK_NAME when given. Links stay in the page, except mailto: links, which go to an
 * email app. The loading state is kept across recreation (EXTRA_STATUS).
 */
class WebViewActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * One of STATUS_BEGIN, STATUS_LOADING, STATUS_LOADED or STATUS_ERROR. It is only changed
     * through setStatus, except when it is restored in onCreate.
     */
    private var status = STATUS_BEGIN

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = savedInstanceState?.getInt(EXTRA_STATUS, STATUS_BEGIN) ?: STATUS_BEGIN

        val toolbar = CalnovoToolbar(this).apply {
            // A fixed id lets the toolbar be found and have its state restored across recreation.
            id = R.id.toolbar_wv
            setupWithActivity(this@WebViewActivity)
            setBackButtonVisible(true)
            setToolbarTitle(intent.getStringExtra(EXTRA_TITLE))
        }
        // Indeterminate and horizontal, so it shows activity without a percentage; it starts
        // hidden until a page starts.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
            visibility = View.GONE
        }
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // Without this client, the status and progress bar would not follow page loads, and
            // mailto: links would reach the WebView itself.
            webViewClient = Client()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 gives the WebView all the space left below the toolbar
            // and progress bar.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        intent.getStringExtra(EXTRA_SCREEN_TRACK_NAME)?.let { AnalyticsTracker.trackPage(it, null) }
        // Without EXTRA_URL the screen stays blank and the status stays as restored.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_STATUS, status)
    }

    override fun onBackPressed() {
        // Back first steps through the page history, and only closes the screen once there is no
        // earlier page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is released before the activity finishes destroying.
        webView.destroy()
        super.onDestroy()
    }

    private fun setStatus(newStatus: Int) {
        status = newStatus
        progressBar.visibility = if (newStatus == STATUS_LOADING) View.VISIBLE else View.GONE
    }

    private inner class Client : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            openMail(request.url.toString())

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = openMail(url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            setStatus(STATUS_LOADING)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // An error stays in place through the finish that follows it. For example, a failed
            // main frame sets STATUS_ERROR, and the later onPageFinished leaves it there until the
            // next onPageStarted resets it to STATUS_LOADING.
            if (status != STATUS_ERROR) setStatus(STATUS_LOADED)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // A null request counts as the main frame, while failed sub-resources such as images
            // leave the status unchanged.
            if (request?.isForMainFrame != false) setStatus(STATUS_ERROR)
        }
    }

    /**
     * A mailto: link opens an email app; other links load in the page.
     */
    private fun openMail(url: String): Boolean {
        // The prefix check is case-sensitive.
        if (!url.startsWith(MAILTO)) return false
        try {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // Even when no app can handle the link, true is returned, so the mailto: URL is still
            // kept out of the WebView.
            Log.w(TAG, "No email app for $url", e)
        }
        return true
    }
}
