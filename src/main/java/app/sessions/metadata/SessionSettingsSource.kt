package app.sessions.metadata

import kotlin.time.Duration

/** Session settings; null where the source sets nothing. */
interface SessionSettingsSource {
    val sessionsEnabled: Boolean?
    val restartTimeout: Duration?
    val samplingRate: Double?
}
