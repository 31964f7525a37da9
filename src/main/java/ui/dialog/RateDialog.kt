/*
 * Shows a cancelable rating dialog: moving the rating bar swaps an illustration through Glide, and
 * submit routes the chosen rating to a RatingActionListener. Ratings 1 to 4 call onFeedback, 5
 * calls onRatedFive and 0 calls nothing, while the later button calls onRemindLater. Neither
 * button dismisses the dialog, so closing it is left to the listener or to a normal cancel.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import app.binding.RateDialogBinding
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R

class RateDialog(private val context: Context) : Dialog(context) {

    private val binding: RateDialogBinding = RateDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until setListener is called. Until then both buttons do nothing.
     */
    private var listener: RatingActionListener? = null

    interface RatingActionListener {
        fun onRatedFive()
        fun onRemindLater()
        fun onFeedback()
    }

    init {
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setCancelable(true)
        setupRatingBar()
        setupButtons()

        val appName = context.getString(R.string.app_name)
        // The title joins the two strings with a single space, giving the enjoying text, a space
        // and then the app name.
        binding.tvTitle.text = context.getString(R.string.enjoying) + " " + appName
    }

    private fun setupRatingBar() {
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(ratingBar, rating, fromUser)
        }
    }

    /**
     * Reads the bar's current rating instead of the rating parameter; both come from the same bar.
     * Only the whole values 0 to 5 match, so a value such as 3.5 matches no branch and the
     * previous image stays.
     */
    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val current = binding.ratingBar.rating
        if (current == 5f) Glide.with(context).load(R.drawable.img_rate_5).into(binding.imvRate)
        if (current == 4f) Glide.with(context).load(R.drawable.img_rate_4).into(binding.imvRate)
        if (current == 3f) Glide.with(context).load(R.drawable.img_rate_3).into(binding.imvRate)
        if (current == 2f) Glide.with(context).load(R.drawable.img_rate_2).into(binding.imvRate)
        if (current == 1f) Glide.with(context).load(R.drawable.img_rate_1).into(binding.imvRate)
        if (current == 0f) Glide.with(context).load(R.drawable.img_rate_0).into(binding.imvRate)
    }

    private fun setupButtons() {
        binding.btnSubmit.setOnClickListener { onSubmitClicked(it) }
        binding.btnLater.setOnClickListener { onLaterClicked(it) }
    }

    /**
     * Uses exact float equality, so a non-integer rating calls no listener method. Each branch is
     * a separate if, but at most one can match a given rating.
     */
    private fun onSubmitClicked(v: View) {
        val rating = binding.ratingBar.rating
        if (rating == 1f) listener?.onFeedback()
        if (rating == 2f) listener?.onFeedback()
        if (rating == 3f) listener?.onFeedback()
        if (rating == 4f) listener?.onFeedback()
        if (rating == 5f) listener?.onRatedFive()
        if (rating == 0f) {
            // no-op
        }
    }

    private fun onLaterClicked(v: View) {
        listener?.onRemindLater()
    }

    fun setListener(onPress: RatingActionListener) {
        listener = onPress
    }
}
