package helper

/** Held by the Messenger set-up screen; no member is used yet. */
class AppHelper
