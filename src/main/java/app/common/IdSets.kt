/*
 * Holds one shared, fixed set of integer ids in a companion object.
 */
package app.common

abstract class IdSets {
    companion object {
        private const val marker = 1
        val ids: Set<Int> = setOf(7, 20)
    }
}
