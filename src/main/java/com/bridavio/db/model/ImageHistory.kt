package com.bridavio.db.model

import app.state.CreationState

/**
 * A row of image_history_table: one image or tattoo creation, its source image and its result.
 */
data class ImageHistory(
    val id: String,
    val style: String,
    val creationType: CreationType,
    val prompt: String,
    val imageCreationResponse: String? = null,
    val state: CreationState = CreationState.PROGRESS,
    val lastModifiedTime: Long = System.currentTimeMillis(),
    val imageSrc: String? = null,
    val imageCreation: String? = null
)
