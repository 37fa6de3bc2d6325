/*
 * Setters store their value and return the same compressor, so calls chain. create then decodes
 * the file at the path, resizes it if asked, and writes the result to a new file, which it
 * returns. Nothing is reset after create, so a second call reuses every earlier setting.
 */
package com.evlera.android.exposuregroup.logic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Re-encodes an image file at the given size, format and quality into a new file in the app's
 * Pictures folder (which removeLocalPhotos empties).
 */
class ImageCompressor(private val context: Context) {

    private var width = 0
    private var height = 0
    private var quality = 100
    private var format = Bitmap.CompressFormat.JPEG
    private var path: String? = null

    fun setWidth(width: Int) = apply { this.width = width }

    fun setHeight(height: Int) = apply { this.height = height }

    fun setQuality(quality: Int) = apply { this.quality = quality }

    fun setCompressFormat(format: Bitmap.CompressFormat) = apply { this.format = format }

    fun setPath(path: String) = apply { this.path = path }

    fun create(): File {
        val source = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("Cannot decode $path")
        // Scaling happens only when both sizes are positive and differ from the source, and it
        // stretches to exactly that size. A 4000x3000 photo with width 800 and height 600 becomes
        // 800x600, while width 800 alone leaves it at 4000x3000.
        val bitmap = if (width > 0 && height > 0 && (source.width != width || source.height != height)) {
            Bitmap.createScaledBitmap(source, width, height, true)
        } else {
            source
        }
        val extension = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        directory.mkdirs()
        val file = File(directory, "${UUID.randomUUID()}.$extension")
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        return file
    }
}
