package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallHistoryAdapter
import app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Page 1 of the main pager: the calls stored in LIST_HISTORY (appended by the voice and video call
 * screens), newest first.
 */
class CallHistoryFragment : Fragment() {

    private val adapter = CallHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@CallHistoryFragment.adapter
        }
    }

    /** Re-read on every resume, so calls made while this page was hidden show up. */
    override fun onResume() {
        super.onResume()
        adapter.setItems(loadHistory().asReversed())
        adapter.notifyDataSetChanged()
    }

    /** A missing or unreadable list gives an empty history. */
    private fun loadHistory(): List<HistoryItem> {
        val json = AppUtils.getStringPref(requireContext(), "LIST_HISTORY", "")
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            Gson().fromJson<List<HistoryItem>>(json, object : TypeToken<List<HistoryItem>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * One call-history row, kept as Gson JSON in the LIST_HISTORY setting.
     * [callType]: "0" incoming / "1" calling; [status]: "incoming" (voice) or "video".
     */
    data class HistoryItem(
        var imageUri: String = "",
        var name: String = "",
        var date: String = "",
        var callType: String = "",
        var status: String = ""
    )
}
