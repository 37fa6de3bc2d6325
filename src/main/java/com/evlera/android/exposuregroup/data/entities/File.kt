package com.evlera.android.exposuregroup.data.entities

/**
 * Holds a file's URL and MIME type; both stay null until set.
 */
data class File(
    var url: String? = null,
    var mimeType: String? = null
)
