package app.callback

/** Callback handed to the chat adapters by their conversation screens (no events yet). */
interface ChatCallback
