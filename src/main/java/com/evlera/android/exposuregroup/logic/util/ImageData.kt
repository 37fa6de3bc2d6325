package com.evlera.android.exposuregroup.logic.util

/**
 * An image on the device, by its file path.
 */
data class ImageData(val path: String)
