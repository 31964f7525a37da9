package app.config

import javax.inject.Inject

/** Injected into the TikTok set-up screen; no member is used yet. */
class AdConfig @Inject constructor()
