package com.torlanix.data.model.openapp

/**
 * The shop's feature toggles, by name.
 */
data class FeatureToggleData(
    val returnCode: String?,
    val data: Map<String, Boolean>?,
)
