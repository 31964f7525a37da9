package model

/** One onboarding page. [imageRes] / [backgroundRes]: drawable ids, -1 = none. */
data class FakeMessagePage(
    val title: String,
    val description: String,
    val imageRes: Int,
    val backgroundRes: Int
)
