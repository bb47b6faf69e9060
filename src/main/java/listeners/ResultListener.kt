/*
 * Callback with a single method that carries a result of type T. Kotlin callers can pass a lambda.
 */
package listeners

fun interface ResultListener<T> {
    fun accept(result: T)
}
