package com.evlera.android.exposuregroup.data.entities

/**
 * Id and title pair, where the id starts at -1 and the title at null.
 */
data class SettingsItem(
    var id: Long = -1,
    var title: String? = null
)
