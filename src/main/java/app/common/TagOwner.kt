package app.common

/** Owner of the log tag of the shared base activity. */
class TagOwner
