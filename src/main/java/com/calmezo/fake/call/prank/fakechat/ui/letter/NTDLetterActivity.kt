/*
 * Shows a letter preview built from intent extras. The template type picks which of two layouts is
 * visible, and the message and name go into both layouts' text views. initViews binds the data,
 * wires the back and send buttons, then loads a banner. Either send button opens
 * NTDLetterSuccessfullyActivity and finishes this screen.
 */
package com.calmezo.fake.call.prank.fakechat.ui.letter

import app.ads.NetworkChecker
import app.binding.ActivityLetterBinding
import app.content.RemoteFlags
import app.ui.base.BaseBindingActivity
import app.util.AppUtils
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R

class NTDLetterActivity : BaseBindingActivity<ActivityLetterBinding>(ActivityLetterBinding::inflate) {

    private var templateType: String = "TEMPLATE_SENT_LETTER_1"
    /**
     * Keeps the raw message as received, possibly empty; the placeholder text is applied only to
     * the views.
     */
    private var letterContent: String = ""
    override fun initViews() {
        bindLetterData()
        setupButtons()
        setupBanner()
    }

    /**
     * Bind data from intent and set visibility based on template type
     */
    private fun bindLetterData() {
        // Get template type from intent
        templateType = intent.extras?.getString(
            "TEMPLATE_SENT_LETTER",
            "TEMPLATE_SENT_LETTER_1"
        ) ?: "TEMPLATE_SENT_LETTER_1"

        // Set visibility based on template type
        when (templateType) {
            "TEMPLATE_SENT_LETTER_1" -> {
                // Only these two values change visibility; any other string matches no branch and
                // leaves both layouts as inflated.
                AppUtils.setVisible(binding.layoutTemplate1)
                AppUtils.setGone(binding.layoutTemplate2)
            }

            "TEMPLATE_SENT_LETTER_2" -> {
                AppUtils.setGone(binding.layoutTemplate1)
                AppUtils.setVisible(binding.layoutTemplate2)
            }
        }

        // Get letter content from intent
        val content = intent.extras?.getString(
            "LETTERCONTENT",
            "Lorem ipsum dolor sit amet consectetur. Urna eu enim vitae nunc blandit sagittis porttitor. Arcu molestie varius duis adipiscing. Turpis at sed volutpat adipiscing duis at. Varius vitae eget urna neque in aliquet ornare massa. Nisi sapien sit amet ut faucibus velit risus sed sed. Aliquam non etiam dui ultricies mattis cursus non. Ut."
        )
        // getString supplies the default for a missing key, so null here means the intent carried
        // no extras, and the views then keep their layout text.
        if (content != null) {
            letterContent = content

            // Set content for both templates
            binding.tvContent.text = letterContent.ifEmpty {
                "Lorem ipsum dolor sit amet consectetur. Urna eu enim vitae nunc blandit sagittis porttitor. Arcu molestie varius duis adipiscing. Turpis at sed volutpat adipiscing duis at. Varius vitae eget urna neque in aliquet ornare massa. Nisi sapien sit amet ut faucibus velit risus sed sed. Aliquam non etiam dui ultricies mattis cursus non. Ut."
            }
            // Both templates are filled whatever the visible one is; an empty message, as sent
            // when the editor field is blank, shows the placeholder in each.
            binding.tvContent2.text = letterContent.ifEmpty {
                "Lorem ipsum dolor sit amet consectetur. Urna eu enim vitae nunc blandit sagittis porttitor. Arcu molestie varius duis adipiscing. Turpis at sed volutpat adipiscing duis at. Varius vitae eget urna neque in aliquet ornare massa. Nisi sapien sit amet ut faucibus velit risus sed sed. Aliquam non etiam dui ultricies mattis cursus non. Ut."

            }
        }


        // Get user name from intent
        val letterName = intent.extras?.getString(
            "LETTETNAME",
            "Unknown"
        )
        if (letterName != null) {
            // Same rule for the name: an empty string becomes "Unknown" in both templates, and
            // with no extras the name views are left untouched.
            binding.tvName.text = letterName.ifEmpty {
                "Unknown"
            }
            binding.tvName2.text = letterName.ifEmpty {
                "Unknown"
            }
        }
    }

    private fun setupButtons() {
        // Back buttons
        binding.ivBack.setOnClickListener { onBackPressed() }
        // onBackPressed is not overridden here, so both back buttons use the default back handling
        // with no exit dialog.
        binding.ivBack2.setOnClickListener { onBackPressed() }

        // Send buttons
        AppUtils.setDebouncedClickListener(binding.tvSend, 1000L) {
            // The success screen is started with no extras, and finish drops the preview from the
            // back stack.
            AppUtils.startActivityFromContext(this@NTDLetterActivity, NTDLetterSuccessfullyActivity::class.java)
            finish()
        }

        AppUtils.setDebouncedClickListener(binding.tvSend2, 1000L) {
            AppUtils.startActivityFromContext(this@NTDLetterActivity, NTDLetterSuccessfullyActivity::class.java)
            finish()
        }
    }

    /**
     * Setup banner ad if network available and banners are enabled
     */
    private fun setupBanner() {
        // Without network or the banner flag, the banner container is hidden rather than left
        // empty.
        if (NetworkChecker.isOnline(this) && RemoteFlags.getLoadBanner()) {
            AdConfigProvider.getInstance().loadBanner(this, getString(R.string.banner))
        } else {
            AppUtils.setGone(binding.rlBanner)
        }
    }

    override fun onResume() {
        super.onResume()
        AdTracker.getInstance().enableResumeAd(NTDLetterActivity::class.java)
        // Enabled first, then disabled while the CALLING_CALLING preference is true, so the
        // preference decides.
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDLetterActivity::class.java)
        }
    }
}
