/*
 * Shows a screen with a back button, a title text and a WebView that renders an HTML string taken
 * from the intent. The title and url fields are filled from the extras keyed by TITLE and URL.
 * bindView then writes the title and configures and loads the WebView, and onDestroy clears and
 * destroys that same WebView.
 */
package com.tortezo.qykf.model.web

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtActivity

@Route(path = WebActivity.ROUTE_PATH)
class WebActivity : BaseKtActivity(), View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/web/WebActivity"
        const val TITLE = "title"
        const val URL = "url"
    }

    @Autowired
    @JvmField
    var title: String? = null
    @Autowired
    @JvmField
    var url: String? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_web
    }

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text = title
        setWebViewData()
    }

    private fun setWebViewData() {
        val settings: WebSettings = findViewById<WebView>(R.id.webView).settings
        settings.domStorageEnabled = true //DOM Storage
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false //解决图片不显示
        settings.builtInZoomControls = false //隐藏webview缩放按钮
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.loadsImagesAutomatically = true //支持自动加载图片
        // The mixed-content setting is only applied on API levels above 21, so API 21 itself keeps
        // the WebView default.
        if (Build.VERSION.SDK_INT > 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
        // The "url" extra carries HTML content, not an address
        url?.let {
            // When url is null nothing is loaded and the WebView stays blank.
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
    }

    override fun onClick(v: View?) {
        // Only the back icon is handled, and it closes the screen.
        when (v?.id) {
            R.id.ivBack -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // History and cache are cleared before destroy, because the WebView must not be used after
        // destroy; true also removes the cached disk files.
        findViewById<WebView>(R.id.webView).clearHistory()
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).clearView()
        findViewById<WebView>(R.id.webView).destroy()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {}
}
