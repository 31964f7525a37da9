/*
 * Builds the settings screen, with rows for the auto call end time, language, privacy policy,
 * sharing and rating. Each row opens another screen, a share chooser or a rating dialog.
 * onCreateView inflates the binding and wires every row through setupViews. onResume refreshes the
 * auto-call time label and the rate row, because those values can change in screens opened from
 * here. A stored "RATED" boolean decides whether the rate row shows, and every place that sets it
 * hides the row at once.
 */
package app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.SettingsBinding
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.language.NTDViewLanguageActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.main.NTDViewMainActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.settings.NTDViewAutoCallEndActivity
import com.rallerio.santa.call.prank.fakechat.activity.ui.settings.NTDViewPrivacyPolicyActivity
import ui.dialog.RateDialog
import prefs.AppPreferences
import app.util.getBooleanPref
import app.util.getIntPref
import app.util.getStringPref
import app.util.startActivityFromContext
import app.util.putBooleanPref
import app.util.setDebouncedClickListener

class SettingsFragment : Fragment() {
    /**
     * Set in onCreateView before setupViews runs, and every other method reads it, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: SettingsBinding
    /**
     * A new dialog is built on each tap of the rate row; hideSystemUi and the listener callbacks
     * act on whichever instance is current.
     */
    private var rateDialog: RateDialog? = null

    /**
     * Applies immersive sticky and hidden navigation flags to the rate dialog's window; with no
     * dialog or no window, the safe-call chain does nothing.
     */
    private fun hideSystemUi() {
        val window = rateDialog?.window
        val decorView = window?.decorView
        decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun setupViews() {
        // The row is hidden once the user has rated, so it never shows again after that.
        binding.clRate.visibility =
            if (requireContext().getBooleanPref("RATED", false)) View.GONE else View.VISIBLE
        binding.clAutoCallEnd.setOnClickListener {
            openAutoCallSettings(
                it
            )
        }


        // Falls back to the English label when no language has been stored; the value is read
        // once, at view creation.
        language = requireActivity().getStringPref(
            "preference_selected_language",
            getString(R.string.english)
        ).toString()
        binding.tvLanguage.text = language

        binding.clLanguage.setDebouncedClickListener(1000) {
            AppPreferences.putBoolean("FINISH_LANGUAGE", true)
            requireContext().startActivityFromContext(NTDViewLanguageActivity::class.java)
        }
        binding.clPrivacyPolicy.setDebouncedClickListener(1000) {
            requireContext().startActivityFromContext(NTDViewPrivacyPolicyActivity::class.java)
        }
        binding.clShare.setDebouncedClickListener(1000) {
            // Resume ads for the main activity are turned off before the chooser takes the user
            // away; onResume turns them back on when this fragment returns.
            AdTracker.getInstance().disableResumeAd(NTDViewMainActivity::class.java)
            shareApp()
        }
        binding.clRate.setDebouncedClickListener(1000) {
            rateDialog =
                RateDialog(
                    requireActivity(),
                )
            rateDialog?.setListener(object : RateDialog.RatingActionListener {
                override fun onRatedFive() {
                    // The review runs as two async steps: requestReviewFlow yields the ReviewInfo
                    // that launchReviewFlow needs, and the second step starts only if the first
                    // succeeded.
                    val manager = ReviewManagerFactory.create(requireContext())
                    val reviewInfo = manager.requestReviewFlow()
                    reviewInfo.addOnCompleteListener { task: Task<ReviewInfo> ->
                        if (task.isSuccessful) {
                            val reviewInfo = task.result
                            val flow = manager.launchReviewFlow(
                                requireActivity(), reviewInfo
                            )
                            flow.addOnCompleteListener {
                                // When the launch task completes, whatever its outcome, the app is
                                // marked rated and the row hidden, then the immersive flags are
                                // restored and the dialog closed.
                                requireContext().putBooleanPref("RATED", true)
                                binding.clRate.visibility =
                                    if (requireContext().getBooleanPref(
                                            "RATED",
                                            false
                                        )
                                    ) View.GONE else View.VISIBLE

                                hideSystemUi()
                                rateDialog?.dismiss()
                            }
                        }
                    }
                }

                // Closes the dialog without storing anything, so the row stays and the dialog can
                // be opened again.
                override fun onRemindLater() {

                    hideSystemUi()
                    rateDialog?.dismiss()
                }

                override fun onFeedback() {
                    hideSystemUi()
                    rateDialog?.dismiss()
                    // Feedback also counts as rated: the flag is stored and the row hidden before
                    // the thank-you toast.
                    requireContext().putBooleanPref("RATED", true)
                    binding.clRate.visibility =
                        if (requireContext().getBooleanPref(
                                "RATED",
                                false
                            )
                        ) View.GONE else View.VISIBLE
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.thanks_for_rating),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            })
            // The dialog is not cancelable, so only the three listener callbacks close it.
            // hideSystemUi runs before show so the flags are already set when the dialog appears.
            rateDialog?.setCancelable(false)
            hideSystemUi()
            rateDialog?.show()
        }

    }

    private fun openAutoCallSettings(view: View) {
        requireContext().startActivityFromContext(NTDViewAutoCallEndActivity::class.java)
    }

    private var language: String = ""
    private fun shareApp() {
        // Builds a plain-text ACTION_SEND with the app name as subject and the app name plus a
        // store link as body, shown through a chooser titled with share_to.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT, getString(R.string.app_name)
        )
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.app_name) + " \n https://play.google.com/store/apps/details?id=com.intuit.ssp"
        )
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_to)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(
            inflater, container, false
        )
        val root = binding.root
        setupViews()

        return root
    }

    override fun onResume() {
        super.onResume()

        // Defaults to 30 when unset. 10 and 30 map to seconds labels, while 60 and 300 map to 1
        // and 5 minutes; for example, 300 shows "5 " plus the minute string. Any other stored
        // number shows the 10-second label.
        val autoTime = requireContext().getIntPref("AUTO_CALL_TIME", 30)
        when (autoTime) {
            10 -> binding.tvAutoCallTime.text =
                "10 " + binding.root.context.getString(R.string.seconds)
            30 -> binding.tvAutoCallTime.text =
                "30 " + binding.root.context.getString(R.string.seconds)
            60 -> binding.tvAutoCallTime.text =
                "1 " + binding.root.context.getString(R.string.minute)
            300 -> binding.tvAutoCallTime.text =
                "5 " + binding.root.context.getString(R.string.minute)
            else -> binding.tvAutoCallTime.text =
                "10 " + binding.root.context.getString(R.string.seconds)
        }

        // Checked again here so that a rating stored while this fragment was in the background is
        // reflected when it returns.
        binding.clRate.visibility =
            if (requireContext().getBooleanPref("RATED", false)) View.GONE else View.VISIBLE
        AdTracker.getInstance().enableResumeAd(NTDViewMainActivity::class.java)

    }
}
