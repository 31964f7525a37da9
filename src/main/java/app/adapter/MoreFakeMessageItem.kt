package app.adapter

/**
 * Pairs an integer image value with a name; toString prints both.
 */
data class MoreFakeMessageItem(val image : Int, val name : String){
    override fun toString(): String {
        return "MoreFakeMessageItem(image=$image, name=$name)"
    }
}
