/*
 * A list footer holding a WebView that loads a fixed page once its views are bound. The
 * constructor keeps the context, casts it to Activity and fetches the API service. The after-views
 * hook init() calls setWebView. That method configures encoding, JavaScript, file access, zoom,
 * wide-viewport layout and cookies, picks a default zoom from the screen density, installs chrome
 * and view clients, and starts loading.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_footer_guanggao)
public class GuanggaoViewfooter extends LinearLayout {

    private Context context;
    /**
     * Needed by setWebView to reach the window manager; the cast in the constructor throws
     * ClassCastException when the view is created with a non-Activity context.
     */
    private Activity act;
    private ApiService api;
    /**
     * Bound by view id after inflation and null until then, so setWebView must not run before
     * init().
     */
    @ViewById(R.id.webview)
    WebView webView;

    public GuanggaoViewfooter(Context context) {
        super(context);
        this.context = context;
        act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }

    /**
     * Runs after view binding; every footer loads the same fixed address.
     */
    @AfterViews
    void init() {
        setWebView("http://www.sina.com.cn");

    }

    /**
     * Preconditions: webView is bound and the context is an Activity. Each call installs fresh
     * chrome and view clients and starts a new load, replacing the current page.
     */
    public void setWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置可以JS打开窗口
        webSettings.setUseWideViewPort(true);//设置是否使用宽视窗
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//只使用单列
        webSettings.setJavaScriptEnabled(true);//设置支持JS
        webSettings.setAllowFileAccess(true);//设置允许文件加载
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setSupportZoom(true);   //设置是否能够缩放
        webSettings.setLoadWithOverviewMode(true);//设置以概览模式加载页面
        // Density mapping: 240, 320 and 213 dpi get FAR, 120 gets CLOSE, and 160 or any other
        // value gets MEDIUM. For example, a 480 dpi screen falls through to the else branch and
        // gets MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();//获取设备的屏幕参数
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;//获取设备的像素密度dpi
        Log.d("maomao", "densityDpi = " + densityDpi);
        if (densityDpi == 240) {//根据dpi设置webView加载页面时的缩放大小
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Both overrides only call the superclass, so progress and title changes keep the default
        // behaviour.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String titler) {
                super.onReceivedTitle(view, titler);
            }

        };
        // CookieManager.getInstance() is a process-wide singleton, so this turns on cookie
        // acceptance for every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(wvcc);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滑动条样式
        // Every override defers to WebViewClient's default; the default SSL-error handling cancels
        // the load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//任意点击后打开的链接WebView同样可以打开，不会打开系统浏览器
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面加载开始
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {//错误
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Loading is asynchronous; the client callbacks above fire later on the main thread.
        webView.loadUrl(url);//加载
        webView.requestFocus();//获取焦点
    }
}
