package ads

import javax.inject.Inject

/** Injected into the video set-up screen; no member is used yet. */
class AdHelper @Inject constructor()
