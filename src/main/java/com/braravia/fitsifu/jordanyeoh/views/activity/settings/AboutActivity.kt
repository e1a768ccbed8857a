/*
 * Builds the About screen: a toolbar with a back button and title, a body text with clickable
 * parts, and a footer with the current year and the app version. setupView turns the content
 * string into a SpannableString and searches it for the link text and the email text. Each one
 * found gets a ClickableSpan from setClickableSpan, which opens a browser for the link or an email
 * chooser for the address. setupView depends on the binding that onCreate assigns just before
 * calling it.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityAboutBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

import java.util.Calendar
import java.util.regex.Pattern

class AboutActivity: BaseActivity() {
    /**
     * Stays null until onCreate runs; every use goes through ?. so any access before that does
     * nothing.
     */
    private var binding: ActivityAboutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        setContentView(binding?.root)
        setupView()
    }

    private fun setupView() {
        binding?.apply {
            toolbarCommon?.let {
                setToolbarLeftBtn(it, R.drawable.ic_back) { onBackPressed() }
            }
        }

        binding?.apply {
            toolbarCommon?.let {
                setToolbarTitleTv(it, getString(R.string.about_title))
            }
        }

        val aboutContentText = getString(R.string.about_content_text)
        val aboutBraraviaLinkText = getString(R.string.about_braravia_link_text)
        val aboutBraraviaEmailText = getString(R.string.about_braravia_email)

        val spannable = SpannableString(aboutContentText)

        // The link text is compiled as a regular expression and matched against the content, and
        // find() is called once, so only its first occurrence gets spans; if it is absent the
        // content stays plain.
        val aboutBraraviaLinkPattern = Pattern.compile(aboutBraraviaLinkText)
        val aboutBraraviaLinkMatcher = aboutBraraviaLinkPattern.matcher(aboutContentText)

        val aboutBraraviaEmailPattern = Pattern.compile(aboutBraraviaEmailText)
        val aboutBraraviaEmailMatcher = aboutBraraviaEmailPattern.matcher(aboutContentText)

        // This single colour span goes only on the link range.
        val appBlueSpan = ForegroundColorSpan(resources.getColor(R.color.appBlue))

        if (aboutBraraviaLinkMatcher.find()){
            spannable.setSpan(setClickableSpan(true, aboutBraraviaLinkText), aboutBraraviaLinkMatcher.start(), aboutBraraviaLinkMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(appBlueSpan, aboutBraraviaLinkMatcher.start(), aboutBraraviaLinkMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The email range gets only the clickable span; its blue underline comes from
        // updateDrawState.
        if (aboutBraraviaEmailMatcher.find()){
            spannable.setSpan(setClickableSpan(false, aboutBraraviaEmailText), aboutBraraviaEmailMatcher.start(), aboutBraraviaEmailMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod is what sends taps to ClickableSpan.onClick; without it the spans are
        // drawn but ignore touches.
        binding?.aboutContentTv?.movementMethod = LinkMovementMethod.getInstance()
        binding?.aboutContentTv?.setText(spannable, TextView.BufferType.SPANNABLE)

        // The year comes from the device calendar when the screen is set up, and about_bottom_text
        // formats it.
        binding?.aboutCurrentYearTv?.text = getString(R.string.about_bottom_text, Calendar.getInstance().get(Calendar.YEAR))
        binding?.aboutVersionTv?.text = AppUtil.getVersionNameNumber(this)
    }

    /**
     * isLink picks the browser or the email action, and content is the matched text that is passed
     * in.
     */
    override fun setClickableSpan(isLink: Boolean, content: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                if (isLink){
                    // The matched text fills the about_full_link_www format string, and the result
                    // is parsed as the URI to view.
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_full_link_www, content)))
                    startActivity(browserIntent)
                } else{
                    try {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        // The message/rfc822 type narrows the chooser to email-capable apps, and
                        // EXTRA_EMAIL expects an array of recipient addresses.
                        emailIntent.type = "message/rfc822"
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(content))
                        startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_send_email)))
                    } catch (e: ActivityNotFoundException) {
                        // The failure is only logged, so the user sees no message.
                        e.printStackTrace()
                    }
                }
            }

            /**
             * Replaces the default link styling so both spans draw in appBlue with an underline,
             * whatever the theme's link colour.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@AboutActivity, R.color.appBlue)
                ds.isUnderlineText = true
            }
        }
    }
}
