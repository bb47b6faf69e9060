/*
 * Records classes in a synchronized set; once an owner is added, isCrashing stays true for it
 * until the process ends.
 */
package crashguard

import android.util.Log

/** Keeps a class that has thrown once from running again, and logs what it threw. */
object ExceptionGuard {
    private val crashed = mutableSetOf<Class<*>>()

    @Synchronized
    fun isCrashing(owner: Class<*>) = owner in crashed

    @Synchronized
    fun handleThrowable(t: Throwable, owner: Class<*>) {
        crashed += owner
        Log.e(owner.simpleName, "disabled after an error", t)
    }
}
