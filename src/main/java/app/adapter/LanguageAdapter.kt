/*
 * Lists the languages a user can choose, each row with an English title, a subtitle in the
 * language's own script picked from the item's name, an icon, a selected or unselected look, and a
 * loading animation that only row 3 can show. The host supplies the list and the first selection
 * through setData and a click listener through setCallback. It moves the highlight with
 * setSelectedPosition, because a click only reports the name and position and changes no selection
 * here. stopLoading clears the loading flag and redraws row 3.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.StringIntListener
import app.binding.ItemLanguageBinding
import app.model.Language
import app.util.AppUtils
import com.santa.clause.christmas.videocall.prankcall.R

class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit, so getItemCount throws if it runs before setData.
     */
    private lateinit var data: List<Language>
    private var callback: StringIntListener? = null
    /**
     * The start value -1 matches no row, so no row looks selected until one is set.
     */
    private var selectedPosition: Int = -1
    /**
     * Starts true, so row 3 shows the animation until stopLoading runs.
     */
    private var loadingShown: Boolean = true

    /**
     * Makes no notify call, so it only affects rows bound after it runs.
     */
    fun setData(mData: List<Language>, selected: Int) {
        this.data = mData
        this.selectedPosition = selected
    }

    override fun getItemCount(): Int = data.size

    fun setCallback(callBackLanguage: StringIntListener) {
        this.callback = callBackLanguage
    }

    /**
     * Redraws both the new row and the old one so that only those two change look. Example: moving
     * from 2 to 5 rebinds row 5 (now selected) and row 2 (now plain).
     */
    fun setSelectedPosition(position: Int) {
        val previous  = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previous)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun stopLoading() {
        loadingShown = false
        // Row 3 exists only when the list has more than three items; for shorter lists there is no
        // row to redraw.
        if (data.size > 3) {
            notifyItemChanged(3)
        }
    }

    fun isLoadingShown(): Boolean = loadingShown

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).bind(position)
    }

    inner class LanguageViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.languageTitle.text = data[position].name
            // The title always comes from the item's name first, and the subtitle is chosen by
            // matching that same name.
            when (data[position].name) {
                "English" ->{
                    binding.contentText.text = "English"
                }
                "French" ->{
                    binding.contentText.text = "Français"
                }
                "Malaysia" ->{
                    binding.contentText.text = "Bahasa Melayu (Malaysia)"
                }
                "Indonesian" ->{
                    binding.contentText.text = "Bahasa"
                }
                "Chinese" ->{
                    // the first Chinese entry is Simplified, any later one Traditional
                    if(position == data.indexOfFirst { it.name == "Chinese" }) {
                        binding.contentText.text = "中文（简体）"
                    }
                    else{
                        binding.contentText.text = "中文（繁體）"
                    }
                }
                "Hindi" ->{
                    binding.contentText.text = "हिंदी भाषा"
                }
                "Arabic" ->{
                    binding.contentText.text = "عربي"
                }
                "Bengali" ->{
                    binding.contentText.text = "বাংলা"
                }
                "Portuguese" ->{
                    // The Portugal and Brazil entries both get the title "Portuguese", so only
                    // their subtitles tell them apart.
                    binding.languageTitle.text = "Portuguese"
                    binding.contentText.text = "(Português) Portugal"
                }
                "Brazil" ->{
                    binding.languageTitle.text = "Portuguese"
                    binding.contentText.text = "(Português) Brasil"
                }
                "Russian" ->{
                    binding.contentText.text = "Русский"
                }
                "Japanese" ->{
                    binding.contentText.text = "日本語"
                }
                "German" ->{
                    binding.contentText.text = "Deutsch"
                }
                "Turkish" ->{
                    binding.contentText.text = "Türkçe"
                }
                "Spanish" ->{
                    binding.contentText.text = "Español"
                }
                "Korean" ->{
                    binding.contentText.text = "한국어"
                }
            }
            binding.langLogoImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, data[position].iconRes))

            // Only row 3 shows the animation, and only while loadingShown is true. Every other
            // case hides it, which also clears it from a reused holder that once showed row 3.
            if (absoluteAdapterPosition == 3 && isLoadingShown()) {
                AppUtils.setVisible(binding.loadingAnimation)
            } else {
                AppUtils.setGone(binding.loadingAnimation)
            }

            // Both branches set the background and the icon, so a reused row never keeps the other
            // state's look.
            if (getSelectedPosition() == position) {
                AppUtils.setDrawableBackground(binding.itemLayout, R.drawable.bg_item_language_selected)
                binding.selectIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_selected))
            } else {
                AppUtils.setDrawableBackground(binding.itemLayout, R.drawable.bg_item_language)
                binding.selectIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
                    R.drawable.ic_language_no_select))
            }

            // The listener captures the position from this bind and passes it with the name.
            binding.root.setOnClickListener {
                val type = data[position].name
                callback?.onEvent(type, position)
            }
        }
    }
}
