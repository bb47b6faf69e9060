/*
 * Keeps a process-wide initialized flag behind a crash guard. markInitialized sets the flag only
 * while ExceptionGuard reports no crash for this class, and it passes any throwable to
 * ExceptionGuard.
 */
package gps.topics

import crashguard.ExceptionGuard
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = this::class.java.toString()
    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }
    /**
     * AtomicBoolean makes the flag visible across threads without locking.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Marks the manager as initialized. Calling it more than once has no further effect.
     */
    @JvmStatic
    fun markInitialized() {
        if (ExceptionGuard.isCrashing(GpsTopicsManager::class.java)) return
        try {
            initialized.set(true)
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(t, GpsTopicsManager::class.java)
        }
    }
}
