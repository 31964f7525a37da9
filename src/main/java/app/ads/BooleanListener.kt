/*
 * A single-method Boolean callback; because it is a fun interface, callers can pass a Kotlin
 * lambda.
 */
package app.ads

fun interface BooleanListener { fun onResult(value: Boolean) }
