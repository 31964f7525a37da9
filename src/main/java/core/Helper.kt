package core

/** Held by the Skype set-up screen; no member is used yet. */
class Helper
