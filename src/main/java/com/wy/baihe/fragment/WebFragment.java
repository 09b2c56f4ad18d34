/*
 * Loads url into a WebView once the views exist, with a CenterLoadingView shown until the page
 * loads. init sets up the loading view and calls setWebView, which configures the WebView and
 * installs a client. That client moves the loading view to success when the page finishes, or to
 * error when a load error arrives. loadFailed stops a later onPageFinished from overwriting an
 * error. A tap on the error state calls onCenterErrorReload, which clears the flag and loads url
 * again.
 */
package com.wy.baihe.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wy.baihe.R;
import com.wy.baihe.widget.CenterLoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Headerless web page embedded in a host screen's child_frame (product and news details). It has
 * no back button of its own: the host screen's finish() would be the one to run.
 */
@EFragment(R.layout.frag_web)
public class WebFragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {
    @ViewById(R.id.center_loading_view)
    CenterLoadingView centerLoadingView;
    @ViewById(R.id.webview2)
    WebView webView;

    @FragmentArg
    String url;

    /**
     * Set by onReceivedError and cleared only by onCenterErrorReload.
     */
    private boolean loadFailed;

    @AfterViews
    void init() {
        // Registers the texts for states 2 and 0, then starts the loading display.
        centerLoadingView
                .setState(2, "读取详情失败，点击重试！", 0)
                .setState(0, "正在读取详情...", 0)
                .loading();
        centerLoadingView.setReloadListener(this);
        setWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webSettings.setJavaScriptEnabled(true);//是否允许执行js，默认为false
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Lets images in the page load from the network.
        webSettings.setBlockNetworkImage(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page may finish after the view is gone.
                if (centerLoadingView != null && !loadFailed) {
                    centerLoadingView.success();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // No error is shown when the loading view reports state 90 or is already gone.
                if (centerLoadingView != null && centerLoadingView.getState() != 90) {
                    loadFailed = true;
                    centerLoadingView.error();
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected String getAnalyticsName() {
        return "详情网页";
    }

    @Override
    public void onCenterErrorReload() {
        loadFailed = false;
        // Only the error state triggers a reload; the empty and custom reload callbacks do
        // nothing.
        webView.loadUrl(url);
    }

    @Override
    public void onCenterEmptyReload() {

    }

    @Override
    public void onCenterCustomReload() {

    }
}
