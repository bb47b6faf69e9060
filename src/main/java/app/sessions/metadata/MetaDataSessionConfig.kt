/*
 * Reads the app's manifest meta-data once, at construction, and exposes three session settings
 * from it. Each property returns null when its key is absent, so a missing value can be told apart
 * from a stored false or zero.
 */
package app.sessions.metadata

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MetaDataSessionConfig(appContext: Context) : SessionSettingsSource {

    /**
     * An app without a meta-data block gets an empty bundle, so every property below returns null.
     */
    private val metaData: Bundle = appContext.packageManager.getApplicationInfo(
        appContext.packageName,
        PackageManager.GET_META_DATA
    ).metaData ?: Bundle.EMPTY

    override val sessionsEnabled: Boolean?
        get() {
            return when {
                metaData.containsKey("firebase_sessions_enabled") -> metaData.getBoolean("firebase_sessions_enabled")
                else -> null
            }
        }

    override val restartTimeout
        get() = when {
            // The stored whole number of seconds becomes a Duration; for example, 1800 yields 30
            // minutes.
            metaData.containsKey("firebase_sessions_sessions_restart_timeout") -> metaData.getInt(
                "firebase_sessions_sessions_restart_timeout"
            ).toDuration(unit = DurationUnit.SECONDS)

            else -> null
        }

    override val samplingRate
        get() = when {
            metaData.containsKey("firebase_sessions_sampling_rate") -> metaData.getDouble("firebase_sessions_sampling_rate")
            else -> null
        }
}
