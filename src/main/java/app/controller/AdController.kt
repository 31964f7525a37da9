package app.controller

import javax.inject.Inject

/** Injected into the WhatsApp set-up screen; no member is used yet. */
class AdController @Inject constructor()
