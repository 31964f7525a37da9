/*
 * A single-method Int callback; because it is a fun interface, callers can pass a Kotlin lambda.
 */
package app.ads

fun interface IntCallback { fun accept(value: Int) }
