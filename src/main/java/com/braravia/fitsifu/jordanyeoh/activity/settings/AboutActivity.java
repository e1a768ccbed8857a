/*
 * Shows the about screen: a toolbar with a back button, the about text with a web link and an
 * email address made tappable, and the app version. setupView builds a Spannable over the about
 * string, finds the link text and the email inside it, and attaches spans made by
 * setClickableSpan. Each span's onClick either opens the link with ACTION_VIEW or offers an email
 * chooser. The LinkMovementMethod set on the text view routes taps to those spans.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityAboutBinding;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutActivity extends BaseActivity {

	private ActivityAboutBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
		setContentView(binding.getRoot());

		setupView();
	}

	private void setupView() {
		setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
		setToolbarTitleTv(binding.toolbarCommon, getString(R.string.about_title));

		final String aboutText = getString(R.string.about_content_text);
		final String aboutBraraviaLinkText = getString(R.string.about_braravia_link_text);
		final String aboutBraraviaEmail = getString(R.string.about_braravia_email);

		Spannable spannable = new SpannableString(aboutText);

		// Both resource strings are compiled as regular expressions, so any regex metacharacter in
		// them, such as '.', matches by regex rules rather than literally.
		Pattern patternUrl = Pattern.compile(aboutBraraviaLinkText);
		Pattern patternEmail = Pattern.compile(aboutBraraviaEmail);

		// Matching the pattern
		Matcher matcherUrl = patternUrl.matcher(aboutText);
		Matcher matcherEmail = patternEmail.matcher(aboutText);
		int indexStartUrl = 0;
		int indexEndUrl = 0;
		int indexStartEmail = 0;
		int indexEndEmail = 0;

		ForegroundColorSpan coloredSpan = new ForegroundColorSpan(getResources().getColor(R.color.appBlue));

		// find is called once per matcher, so only the first occurrence of each string gets spans;
		// if a string is absent, its part of the text stays plain.
		if (matcherUrl.find()) {
			indexStartUrl = matcherUrl.start();
			indexEndUrl = matcherUrl.end();
			spannable.setSpan(setClickableSpan(true, aboutBraraviaLinkText), indexStartUrl, indexEndUrl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(coloredSpan, indexStartUrl, indexEndUrl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// The email gets no ForegroundColorSpan; its blue colour and underline come from the
		// clickable span's updateDrawState.
		if (matcherEmail.find()) {
			indexStartEmail = matcherEmail.start();
			indexEndEmail = matcherEmail.end();
			spannable.setSpan(setClickableSpan(false, aboutBraraviaEmail), indexStartEmail, indexEndEmail, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Without this movement method, taps on the ClickableSpan ranges would not reach onClick.
		binding.aboutContentTv.setMovementMethod(LinkMovementMethod.getInstance());
		binding.aboutContentTv.setText(spannable, TextView.BufferType.SPANNABLE);

		binding.aboutVersionTv.setText(AppUtil.getVersionNameNumber(this));
	}

	private ClickableSpan setClickableSpan(final boolean isLink, final String content) {
		return new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				if (isLink) {
					// The matched link text is passed as the format argument of
					// about_full_link_www, and the resulting string is the URI opened with
					// ACTION_VIEW.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_full_link_www, content)));
					startActivity(intent);
				}
				else {
					try {
						Intent i = new Intent(Intent.ACTION_SEND);
						// The message/rfc822 type, with the address as the only EXTRA_EMAIL entry,
						// asks for apps that compose email; the chooser lets the user pick one,
						// and ActivityNotFoundException is only printed.
						i.setType("message/rfc822");
						i.putExtra(Intent.EXTRA_EMAIL  , new String[]{content});
						startActivity(Intent.createChooser(i, getString(R.string.settings_send_email)));
					}
					catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ContextCompat.getColor(AboutActivity.this, R.color.appBlue));
				ds.setUnderlineText(true);
			}
		};
	}

}
