package ads

import android.content.Context

/** The full-screen ad in progress: none is loaded or shown while the ad network is not reachable. */
class AdManager private constructor() {
    private var loaded = false
    private var active = false

    fun isLoaded() = loaded

    fun isActive() = active

    fun close() {
        active = false
        loaded = false
    }

    companion object {
        private val instance = AdManager()

        fun get(context: Context) = instance
    }
}
