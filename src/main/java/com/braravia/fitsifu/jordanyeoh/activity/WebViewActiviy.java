package com.braravia.fitsifu.jordanyeoh.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.braravia.fitsifu.jordanyeoh.R;

public class WebViewActiviy extends BaseActivity {

    public static final String URL_DATA = "website_url_data";
    public static final String TITLE_DATA = "title_data";
    /**
     * progressBar and progressBarDialog are shown and hidden together.
     */
    private ProgressBar progressBar, progressBarDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        progressBarDialog = (ProgressBar) findViewById(R.id.progressBarDialog);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebView webView = (WebView) findViewById(R.id.web_view);
        progressBar.setProgress(0);
        Bundle webData = getIntent().getExtras();
        if (webData != null) {
            initializeToolbar(webData.getString(TITLE_DATA));
        }
        setupBackButton();

        // The bars stay visible until onPageFinished hides them.
        showLoadingLayout();

        //Enabled zoom
        webView.getSettings().setBuiltInZoomControls(true);
        // setMediaPlaybackRequiresUserGesture is only called on API 17 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Turn off gesture required to enable media autoplay
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //Enabled Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //Turn off default zoom button
        webView.getSettings().setDisplayZoomControls(false);
        // Keep scroll bars visible
        webView.setScrollbarFadingEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBarDialog.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
        //Extract the URL from the bundle
        String url = webData.getString(URL_DATA);
        if(url != null) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "https://" + url;
            }
        }
        //Load an preset webpage
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    /** Shows progressBar layout */
    private void showLoadingLayout() {
        progressBarDialog.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Match-parent params shared by the full-screen container and the custom view placed in
         * it.
         */
        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                // Refuses the second request at once, so only one custom view is ever shown.
                callback.onCustomViewHidden();
                return;
            }
            // The content view is found before setContentView replaces it, so onHideCustomView can
            // put the same view back.
            mContentView = (View) findViewById(R.id.activity_main);
            mContentView.setVisibility(View.GONE);
            mCustomViewContainer = new FrameLayout(WebViewActiviy.this);
            mCustomViewContainer.setLayoutParams(LayoutParameters);
            mCustomViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(LayoutParameters);
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            // The black container becomes the whole screen until onHideCustomView runs.
            setContentView(mCustomViewContainer);
        }

        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            } else {
                // Hide the custom view.
                mCustomView.setVisibility(View.GONE);
                // Remove the custom view from its container.
                mCustomViewContainer.removeView(mCustomView);
                // mCustomView is cleared before the callback, so a repeat hide call returns early.
                mCustomView = null;
                mCustomViewContainer.setVisibility(View.GONE);
                mCustomViewCallback.onCustomViewHidden();
                // Show the content view.
                mContentView.setVisibility(View.VISIBLE);
                setContentView(mContentView);
            }
        }
    }

    /**
     * Non-null only while a custom view is shown; mCustomView is the flag that the show and hide
     * methods test.
     */
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    private View mContentView;

}
