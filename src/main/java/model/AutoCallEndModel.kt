package model

/** One auto-hang-up choice, in [seconds]. */
data class AutoCallEndModel(val seconds: Int)
