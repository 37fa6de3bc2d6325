package com.evlera.android.exposuregroup.data.entities

/**
 * Common base of everything a new report picks from a bottom sheet: an id and a display name.
 */
open class NewMessageParam(var id: Long = -1L, var name: String? = null)
