/*
 * Shows the external FH login page in a full-screen WebView with JavaScript turned on, and hands
 * every web console message, with the source screen, to the presenter. The presenter answers
 * through AuthenticationView: success ends the screen with RESULT_OK, and an error shows a toast
 * and leaves the page open.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.authentication.di.AuthenticationDependencies

/**
 * The external (FH) login page. The page writes the signed-in account to the web console, where
 * the presenter reads it.
 */
class FhLoginActivity : AppCompatActivity(), AuthenticationView {

    lateinit var presenter: FhLoginContract

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FhLoginActivityMembersInjector.injectPresenter(this, AuthenticationDependencies(this).fhLoginPresenter(this))
        title = intent.getStringExtra(EXTRA_TITLE)
        // May be null, and is passed on as it is.
        val sourceScreen = intent.getStringExtra(EXTRA_SCREEN_TRACK_NAME)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link loads inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                presenter.handleConsoleMessage(consoleMessage, sourceScreen)
                // Returning true marks the message as handled, so it is not logged by default.
                return true
            }
        }
        setContentView(webView)
        // Without a URL extra the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    override fun onLoginSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onLoginError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Cancelled before the activity is torn down.
        presenter.cancelTasks()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_SCREEN_TRACK_NAME = "EXTRA_SCREEN_TRACK_NAME"
    }
}
