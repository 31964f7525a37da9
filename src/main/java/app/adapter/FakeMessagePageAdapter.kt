/*
 * Shows a list of page images, one per holder, each sized to the full screen width. setup must run
 * before any view is created, because onCreateViewHolder inflates from the stored context and the
 * holder width comes from widthPercent. setPages then stores the list and redraws every row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PageItemBinding
import model.FakeMessagePage

class FakeMessagePageAdapter : RecyclerView.Adapter<FakeMessagePageAdapter.PageViewHolder>() {
    private lateinit var context: Context
    private lateinit var pages: List<FakeMessagePage>
    private var selectedIndex: Int = -1
    // One percent of the screen width in pixels
    private var widthPercent : Float = 0f

    fun setup(context: Context, selectedIndex: Int) {
        this.context = context
        this.selectedIndex = selectedIndex
        widthPercent = context.resources.displayMetrics.widthPixels / 100f
    }

    /**
     * Redraws every row, since the adapter keeps no finer record of what changed.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    fun setPages(lstTip: List<FakeMessagePage>) {
        pages = lstTip
        refresh()
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // Inflates with the context given to setup, not the parent's, so setup must come first.
        val binding = PageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bindPage(position)
    }

    inner class PageViewHolder(private val binding: PageItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // One hundred times one percent is the full width: on a 1080-pixel screen widthPercent
            // is 10.8, giving 1080.
            binding.pageImage.layoutParams.width = (widthPercent * 100).toInt()
        }

        fun bindPage(position: Int) {
            val page: FakeMessagePage = pages.get(position)

            // A value of -1 means no image, and the recycled holder clears whatever image it showed
            // before.
            if (page.imageRes != -1) {
                binding.pageImage.setImageResource(page.imageRes)
            } else {
                binding.pageImage.setImageDrawable(null)
            }
        }
    }
}
