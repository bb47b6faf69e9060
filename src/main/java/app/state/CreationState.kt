package app.state

import com.ixveto.app2024.android.R

/**
 * State of a creation (a photo-to-video task or an image), stored by name; description is the
 * text shown for it.
 */
enum class CreationState(val description: Int) {
    PROGRESS(R.string.creation_state_progress),
    SUCCESS(R.string.creation_state_success),
    FAILED(R.string.creation_state_failed)
}
