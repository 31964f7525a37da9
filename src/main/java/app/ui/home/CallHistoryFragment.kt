package app.ui.home

import androidx.fragment.app.Fragment

class CallHistoryFragment : Fragment() {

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
