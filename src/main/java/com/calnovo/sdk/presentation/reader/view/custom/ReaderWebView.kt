/*
 * Wraps WebView as an article reader that re-themes the loaded page by injecting JavaScript built
 * from two pieces of state, the current CSS style string and the font size. loadArticle records
 * the theme and size before loading, and onPageFinished then injects them, while changeViewMode
 * and changeFontSize inject again straight away. The private client turns every link into a
 * listener callback, and the overridden scroll and touch handlers report scrolling, reaching the
 * bottom and taps through the same listener.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

/**
 * Each non-empty style ends with a semicolon, so applyJavascript can put it directly in front of
 * an element's own style.
 */
const val LIGHT_MODE_STYLE = ""
const val SEPIA_MODE_STYLE = "background-color:#f7f1e5;color:#4c331f;"
const val GREY_MODE_STYLE = "background-color:#3B3B3B;color:#F7F7F7;"
const val DARK_MODE_STYLE = "background-color:#000000;color:#ffffff;"
private const val HTTP_SCHEME = "http"
private const val MAILTO_SCHEME = "mailto"
/**
 * handleUri matches this as a prefix, so image links carrying extra path or query parts still
 * reach onGalleryClicked.
 */
private const val IMG_SCHEME = "calnovo-reader://imageClicked"
private val TAG: String = ReaderWebView::class.java.name

class ReaderWebView : WebView {

    private var readerWebViewListener: ReaderWebViewListener? = null

    /**
     * Every navigation request and load error from the page passes through this client, which is
     * installed by initWebViewSettings.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after each load so the freshly parsed DOM gets the theme and font size that
            // were recorded before loadUrl.
            applyJavascript()
        }

        override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(webView, request, error)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.w(TAG, "Error loading webview.\nUrl: ${webView.originalUrl}\nError: " +
                    "${request.url} -> ${error.description}")
            }
            readerWebViewListener?.onLoadingError()
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUri(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUri(url)
        }

        // Always returns true, so the WebView never navigates itself: http(s), mailto and image
        // links go to the listener, and any other URL is ignored.
        private fun handleUri(url: String): Boolean {
            if (url.startsWith(HTTP_SCHEME)) {
                readerWebViewListener?.onHyperLinkClickedEvent(url)
            } else if (url.startsWith(MAILTO_SCHEME)) {
                readerWebViewListener?.onHyperLinkMailToClickedEvent(url)
            } else if (url.startsWith(IMG_SCHEME)) {
                readerWebViewListener?.onGalleryClicked(url)
            }
            return true
        }
    }

    /**
     * Both fields hold the values applyJavascript reads, and setViewMode and setFontSize are their
     * only writers.
     */
    private var currentStyle = ""
    private var currentFontSize = ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        setWebViewClient(webViewClient)
        with(settings) {
            javaScriptEnabled = true
            allowFileAccess = true
            setAppCacheEnabled(true)
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    constructor(context: Context) : super(context) {
        initWebViewSettings()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initWebViewSettings()
    }

    /**
     * Returns the injected CSS string, not the ReaderTheme that produced it.
     */
    fun getViewMode() = currentStyle

    /**
     * State is set before loadUrl because onPageFinished reads it when it calls applyJavascript.
     */
    fun loadArticle(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize) {
        setViewMode(viewMode)
        setFontSize(fontSize)
        loadUrl(url)
    }

    /**
     * The listener is cleared here, so a view that is attached again gets no callbacks until
     * setReaderWebViewListener is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        readerWebViewListener = null
    }

    /**
     * The native background and the CSS string are set separately, and only the second reaches the
     * page once applyJavascript runs.
     */
    private fun setViewMode(viewMode: ReaderTheme) {
        val colorResource = when (viewMode) {
            ReaderTheme.LIGHT -> android.R.color.white
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg
            ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg
            ReaderTheme.DARK -> android.R.color.black
        }
        setBackgroundColor(ContextCompat.getColor(context, colorResource))
        currentStyle = when (viewMode) {
            ReaderTheme.LIGHT -> LIGHT_MODE_STYLE
            ReaderTheme.SEPIA -> SEPIA_MODE_STYLE
            ReaderTheme.GREY -> GREY_MODE_STYLE
            ReaderTheme.DARK -> DARK_MODE_STYLE
        }
    }

    private fun setFontSize(fontSize: ReaderFontSize) {
        currentFontSize = fontSize.value.toString()
    }

    fun changeViewMode(viewMode: ReaderTheme) {
        setViewMode(viewMode)
        applyJavascript()
    }

    fun changeFontSize(newFontSize: ReaderFontSize) {
        setFontSize(newFontSize)
        applyJavascript()
    }

    fun setReaderWebViewListener(listener: ReaderWebViewListener) {
        this.readerWebViewListener = listener
    }

    /**
     * Listener callbacks run before super, so they see the new scroll position first.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        readerWebViewListener?.onScroll()
        handleScrollEnd(scrollY, oldScrollY)
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Fires on any ACTION_UP, including one that ends a scroll or drag.
        if (event?.action == MotionEvent.ACTION_UP) {
            readerWebViewListener?.onWebViewClicked()
        }
        return super.onTouchEvent(event)
    }

    /**
     * With a content range of 2000, a measured height of 800 and a downward scroll from 1150 to
     * 1200, 2000 <= 2000 holds and the callback fires. It fires again on every later downward
     * event while the bottom stays in view.
     */
    private fun handleScrollEnd(scrollY: Int, oldScrollY: Int) {
        //scrolling down and the bottom of the content has been reached
        val scrollEnd = (scrollY > oldScrollY &&
            Math.floor(computeVerticalScrollRange().toDouble()).toInt() <= scrollY + measuredHeight)
        if (scrollEnd) {
            readerWebViewListener?.onScrollEndReached()
        }
    }

    interface ReaderWebViewListener {
        fun onHyperLinkClickedEvent(url: String)
        fun onHyperLinkMailToClickedEvent(url: String)
        fun onGalleryClicked(url: String)
        fun onScroll()
        fun onScrollEndReached()
        fun onWebViewClicked()
        fun onLoadingError()
    }

    /**
     * Each element's first seen inline style is cached in data-reader-style, so repeated calls
     * prepend the new theme to that original style rather than to the previous result. For
     * example, an element with style "margin:0" gets the dark style plus "margin:0" on every call.
     * The element with id article-body then gets the font size in em.
     */
    internal fun applyJavascript() {
        loadUrl("javascript:" + """var allTags = document.body.getElementsByTagName("*");
                                        document.body.setAttribute('style','$currentStyle');
                                        document.body.blur();
                                        for (i = 0; i < allTags.length; i++) {
                                            var ownStyle = allTags[i].getAttribute('data-reader-style');
                                            if (ownStyle === null) {
                                                ownStyle = allTags[i].getAttribute('style') || '';
                                                allTags[i].setAttribute('data-reader-style', ownStyle);
                                            }
                                            allTags[i].setAttribute('style','$currentStyle' + ownStyle);
                                        }
                                        document.getElementById('article-body').setAttribute('style','$currentStyle;font-size:${currentFontSize}em')
                                        """.trimMargin())
    }
}
