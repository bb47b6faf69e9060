package app.model

import app.state.CreationState

/**
 * A row of hugging_history: one photo-to-video task, keyed by the backend's input key.
 */
data class CreationTask(
    val inputKey: String,
    val taskId: String?,
    val state: CreationState,
    val resultVideoPath: String?,
    val combinedImagePath: String?,
    val lastModifiedTime: Long
) {
    /** The result screen's title: the finished video, null until there is one. */
    val title: String? get() = resultVideoPath
}
