/*
 * A single-method callback taking a String key and an Int value; as a fun interface, it accepts a
 * lambda.
 */
package app.ads

fun interface PendingStringIntListener { fun onEvent(key: String, value: Int) }
