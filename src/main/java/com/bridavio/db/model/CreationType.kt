/*
 * ImageCreationHelper sends the constant's name as creationType.
 */
package com.bridavio.db.model

enum class CreationType { GENERAL, TATTOO }
