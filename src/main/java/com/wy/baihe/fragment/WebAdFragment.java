/*
 * Shows a page from the url argument in a WebView with a loading view, and lets the page's script
 * open a product detail screen through an object exposed as obj. init sets up the loading view and
 * the WebView. The WebViewClient then moves the loading view to success or error, and a retry
 * reloads the same url. The WebView is stopped and destroyed when the fragment's view is
 * destroyed.
 */
package com.wy.baihe.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.widget.CenterLoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_webad)
public class WebAdFragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {
    @ViewById(R.id.center_loading_view)
    CenterLoadingView centerLoadingView;
    @ViewById(R.id.webview2)
    WebView webView;
    MyApplication app;

    @FragmentArg
    String url;

    @FragmentArg
    String title;
    @FragmentArg
    int flag;

    @AfterViews
    void init() {
        // Sets the failure-with-retry and loading messages, and shows loading until the first page
        // callback arrives.
        centerLoadingView
                .setState(2, "读取详情失败，点击重试！", 0)
                .setState(0, "正在读取详情...", 0)
                .loading();
        centerLoadingView.setReloadListener(this);
        setWebView();
        app= (MyApplication) getActivity().getApplicationContext();
    }


    @Override
    public void onDestroyView() {
        // Runs before super, so the WebView is stopped and destroyed while the field is still set.
        // The subclass clears the field only after super returns.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Click(R.id.btn_top_out)
    void back() {

        finish();
    }

    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webSettings.setJavaScriptEnabled(true);//是否允许执行js，默认为false
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置是否支持缩放
        webSettings.setSupportZoom(true);//设置是否支持缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小


        // 按屏幕密度选择默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        Log.d("webzoom", "densityDpi = " + densityDpi);
        // Maps density to default zoom: 240, 320 and 213 dpi get FAR, 160 gets MEDIUM and 120 gets
        // CLOSE. Other values, for example 480, get MEDIUM.
        if (densityDpi == 240) { // DENSITY_HIGH
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) { // DENSITY_MEDIUM
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) { // DENSITY_LOW
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(wvcc);
        // setInitialScale takes a percentage, so the page opens at 70 percent scale.
        webView.setInitialScale(70);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Page script reaches JsInterface as obj, for example obj.showToast(15, 1). Only methods
        // marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JsInterface(), "obj");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Calls success on each finished page. Any exception thrown here, such as one from
                // a loading view cleared on destroy, is caught and ignored.
                try {
                    centerLoadingView.success();

                    super.onPageFinished(view, url);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // error() is skipped while the loading view reports state 90.
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on an SSL error. The loading view then
                // shows the error state unless it reports 90.
                super.onReceivedSslError(view, handler, error);
                if (centerLoadingView.getState() != 90) {
                    centerLoadingView.error();
                }
            }
        });
        // The load starts after the clients and the script interface are attached, so the first
        // page can already see obj.
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    protected String getAnalyticsName() {
        return "支付宝手机支付页面";
    }

    @Override
    public void onCenterErrorReload() {
        // Retry reloads the url argument.
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterCustomReload() {

    }

    /**
     * Methods here are called by page script, not by the app itself.
     */
    public class JsInterface {
        @JavascriptInterface
        public void showToast(int id, int targetFlag) {
            // Only targetFlag 1 acts. showToast(15, 1) opens the product detail screen for product
            // 15 with flag 0, while showToast(15, 2) does nothing.
            if (targetFlag == 1) {
                ProductDetailFragment fragment = ProductDetailFragment_.builder().productId(id).flag(0).build();
                startFragment(fragment, true);
            }
        }
    }
}
