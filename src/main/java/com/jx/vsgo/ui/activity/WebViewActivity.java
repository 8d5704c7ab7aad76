/*
 * Shows a web page inside an embedded WebView. initView binds the view and applies settings and
 * clients. initData then reads the address from the launching Intent under WEB_VIEW_URL and loads
 * it only when its scheme is http or https. The same scheme check guards links the page follows,
 * so navigation stays in this view and other schemes are dropped. Helpers read cookies and page
 * storage and log long text in pieces. onDestroy detaches and destroys the WebView.
 */
package com.jx.vsgo.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;

public class WebViewActivity extends BaseMvpActivity {
    private WebView webview;
    /**
     * Intent extra key under which callers pass the address to open, as HomeDetailActivity does.
     */
    public static final String WEB_VIEW_URL = "url";
    private String url ;

    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        setBarLeftImage(view -> {
            finish();
        });
        // initWebView reads webview's settings, so it must run after the findViewById above has
        // assigned the field.
        initWebView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses webview, so it depends on initView having assigned it first; a missing extra gives
        // null, which isWebUrl rejects, so nothing is loaded.
        url = getIntent().getStringExtra(WEB_VIEW_URL);
        if (isWebUrl(url)) {
            webview.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initWebView() {

        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        //设置WebView自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //把图片缩放到适应没和宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否支持缩放，默认true
        webSettings.setSupportZoom(true);
        //是否显示缩放按钮，默认false
        webSettings.setBuiltInZoomControls(true);
        //是否隐藏原声缩放控件
        webSettings.setDisplayZoomControls(false);

        // 优先加载渲染
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //默认字体大小
        webSettings.setDefaultFontSize(20);
        //最小字体
        webSettings.setMinimumFontSize(12);

        // setMixedContentMode exists only from API 21 on; with NEVER_ALLOW, http resources
        // requested by an https page are refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //加载模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //是否可以访问文件
        webSettings.setAllowFileAccess(false);
        //是否允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //编码模式
        webSettings.setDefaultTextEncodingName("utf-8");
        //是否支持javascript
        webSettings.setJavaScriptEnabled(true);
        // The test is strictly greater than LOLLIPOP, so third-party cookies are switched on from
        // API 22 and not on API 21 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //允许第三方Cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);

        // 启用DOM储存API
        webSettings.setDomStorageEnabled(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Returning true tells WebView the app handled the navigation itself: http and https links
        // are loaded into this same view, and any other scheme is not opened at all.
        webview.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    /**
     * Reads the cookie string that CookieManager holds for the given address and writes it out
     * through Log below.
     */
    private void getCookies(String url) {
        // 获取 cookies
        String cookies = CookieManager.getInstance().getCookie(url);
        Log("cookies  ", cookies);
    }
    /**
     * Splits text into pieces of at most 1000 characters, each logged as its own error line; e.g.
     * 2500 characters give 0–1000, 1000–2000 and 2000–2500. An empty string logs nothing, and log
     * must not be null because its length is read.
     */
    public static void Log(String tag, String log) {
        for (int i = 0; i < log.length(); i += 1000) {
            int max = i + 1000;
            String str = max < log.length() ? log.substring(i, max) : log.substring(i,log.length());
            LogUtils.error(str);
        }
    }


    /**
     * Builds a script that returns document.cookie, then every localStorage entry, then every
     * sessionStorage entry as key=value; pairs, the three parts joined by "||".
     */
    private void getCookieUsingJavaScript(WebView mWebView) {
        String js =
                "(function() {" +
                        "    var cookies = document.cookie;" +
                        "    var localStorageData = '';" +
                        "    for (var key in localStorage) {" +
                        "        localStorageData += key + '=' + localStorage.getItem(key) + '; ';" +
                        "    }" +
                        "    var sessionStorageData = '';" +
                        "    for (var key in sessionStorage) {" +
                        "        sessionStorageData += key + '=' + sessionStorage.getItem(key) + '; ';" +
                        "    }" +
                        "    return cookies + '||' + localStorageData + '||' + sessionStorageData;" +
                        " })()";

        mWebView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                // 注意: result 是一个包含双引号的字符串, 需要去掉首尾的双引号
                result = result.replaceAll("^\"|\"$", "");
                // 解析返回的值
                String[] data = result.replaceAll("\\\\u003D", "=")
                        .replaceAll("\\\\u003B", ";")
                        .split("\\|\\|");
                // Indexes follow the script's return order: cookies first, then localStorage, then
                // sessionStorage.
                String cookies = data[0];
                String localStorage = data[1];
                String sessionStorage = data[2];

                Log.d("Cookies", "Cookies: " + cookies);
                Log.d("LocalStorage", "LocalStorage: " + localStorage);
                Log.d("SessionStorage", "SessionStorage: " + sessionStorage);
            }
        });
    }

    /**
     * The WebView is removed from its parent before destroy() is called, and the field is then
     * nulled so later code sees no view.
     */
    @Override
    protected void onDestroy() {
        if (webview != null) {
            // 先从父布局移除，再销毁
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_activity;
    }


}
