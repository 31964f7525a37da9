/*
 * Lists selectable themes with an icon and a name, and marks one position as selected. setThemes
 * replaces both the list and the selection without notifying, so it belongs before the adapter is
 * attached or before a refresh by the caller. A row click only reports its position through the
 * callback; the highlight moves only when setSelected is called.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import model.ThemeItem
import app.ads.OnThemeClickListener
import app.binding.ItemThemeBinding
import app.util.AppUtils

class ThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var themes: MutableList<ThemeItem> = mutableListOf()
    private var callback: OnThemeClickListener? = null
    private var selectedPosition = 0
    fun getSelected(): Int {
        return selectedPosition
    }

    fun setThemes(listTheme: MutableList<ThemeItem>, selected: Int) {
        this.themes = listTheme
        this.selectedPosition = selected
    }

    fun setCallback(callBackTheme: OnThemeClickListener) {
        this.callback = callBackTheme
    }

    fun setSelected(position: Int) {
        val lastSelectedPosition = this.selectedPosition
        this.selectedPosition = position
        // Both rows rebind: moving from 2 to 5 redraws row 5 as selected and row 2 as plain.
        // Choosing the current row just rebinds it twice.
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = ItemThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val themeHolder = holder as ThemeViewHolder
        themeHolder.bind(position)
    }

    inner class ThemeViewHolder(private val binding: ItemThemeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.ivTheme.setImageDrawable(ContextCompat.getDrawable(binding.root.context, themes[position].iconRes))
            binding.tvTheme.text = themes[position].name
            if (this@ThemeAdapter.getSelected() == position) {
                AppUtils.setVisible(binding.loSelect)
                AppUtils.setVisible(binding.ivSelect)
            } else {
                AppUtils.setGone(binding.loSelect)
                AppUtils.setGone(binding.ivSelect)
            }
            // The listener captures the position from this bind, so it stays correct only while
            // rows are rebound after the list changes.
            binding.root.setOnClickListener {
                callback?.onThemeClick(position)
            }
        }
    }
}
