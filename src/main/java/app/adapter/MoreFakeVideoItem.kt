package app.adapter

/**
 * Holds an integer image value and two video strings; toString prints all three.
 */
data class MoreFakeVideoItem(val sourceImamge : Int, val strVideo : String, val numberVideo : String){
    override fun toString(): String {
        return "MoreFakeVideoItem(sourceImamge=$sourceImamge, strVideo=$strVideo, numberVideo=$numberVideo)"
    }
}
