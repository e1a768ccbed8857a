/*
 * Shows a web page inside the app: it reads a URL from the intent extra web_view_url_data_params
 * and loads it in a WebView with JavaScript and zoom turned on. When that extra is empty, the
 * WebView stays blank and only the back button does anything.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.others;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityWebViewBinding;

import org.apache.commons.lang3.StringUtils;

public class WebViewActivity extends BaseActivity {

	private ActivityWebViewBinding binding;
	private String webUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
		setContentView(binding.getRoot());

		setupView();
	}

	private void setupView() {
		setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());

		// The assignment stores the URL in webUrl and the same expression tests it;
		// StringUtils.isEmpty treats null and empty alike.
		if (!StringUtils.isEmpty(webUrl = getIntentString("web_view_url_data_params"))) {
			WebView contentWv = binding.contentWv;
			contentWv.getSettings().setJavaScriptEnabled(true);
			contentWv.getSettings().setBuiltInZoomControls(true);
			contentWv.getSettings().setLoadWithOverviewMode(true);
			contentWv.getSettings().setSupportZoom(true);
			// Media on the page may start playing without a tap.
			contentWv.getSettings().setMediaPlaybackRequiresUserGesture(false);
			// Pinch zoom stays available while the on-screen zoom buttons are hidden.
			contentWv.getSettings().setDisplayZoomControls(false);
			contentWv.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// keep navigation inside this WebView
					view.loadUrl(url);
					return false;
				}
			});
			contentWv.setScrollbarFadingEnabled(false);
			contentWv.loadUrl(webUrl);
		}
	}
}
