/*
 * Helpers that prepare images for upload and local storage. Content URIs are copied into the app
 * cache as JPEG files through uriToBitmap. File URIs are measured by reading only their image
 * bounds, and those sizes feed the compressor. Image file paths become multipart parts with a MIME
 * type inferred from the extension.
 */
package com.evlera.android.exposuregroup.logic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

fun File.getMimeType(
    fallback: String = "image/*"): String {
    return MimeTypeMap.getFileExtensionFromUrl(this.toString())?.let {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.toLowerCase())
    } ?: fallback
}

/**
 * Null and empty input both give an empty list; otherwise each image yields one part under
 * "images[]", in input order, named by its full path.
 */
fun createMultiPartBodiesFromImages(images: List<ImageData>?): List<MultipartBody.Part> {
    if (images.isNullOrEmpty()) return mutableListOf()

    val parts = mutableListOf<MultipartBody.Part>()
    images.forEach {
        val imageFile = File(it.path)
        var mimeType = imageFile.getMimeType()
        // Bare types without an "image" prefix are sent as image subtypes
        if (!mimeType.contains("image")) {
            mimeType = "image/$mimeType"
        }

        val requestBody = RequestBody.create(MediaType.parse(mimeType), imageFile)
        val part = MultipartBody.Part.createFormData("images[]", imageFile.path, requestBody)

        parts.add(part)
    }

    return parts
}

/**
 * The compressor gets the original width and height and re-encodes at JPEG quality 70; a null
 * uri.path throws here.
 */
fun Context.getCompressedImageFile(uri: Uri): File {
    val imageUriOptions = getImageUriOptions(uri)
    return ImageCompressor(this)
        .setWidth(imageUriOptions.outWidth)
        .setHeight(imageUriOptions.outHeight)
        .setQuality(70)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .setPath(uri.path!!)
        .create()
}

fun Context.cacheImageFromUri(uriText: String): Uri {
    val uri = Uri.parse(uriText)
    val fileType = MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
    val file = File(cacheDir, "${UUID.randomUUID()}.$fileType")
    file.createNewFile()
    val bitmap: Bitmap? = uriToBitmap(uri)
    val bos = ByteArrayOutputStream()
    // When decoding gives null, nothing is compressed and the returned file stays empty.
    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
    val bitmapData = bos.toByteArray()
    val fos = FileOutputStream(file)
    fos.write(bitmapData)
    fos.flush()
    fos.close()
    return Uri.fromFile(file)
}

fun Context.uriToBitmap(selectedFileUri: Uri): Bitmap? {
    try {
        val parcelFileDescriptor: ParcelFileDescriptor? = contentResolver.openFileDescriptor(
            selectedFileUri,
            "r"
        )
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        // An IOException from opening the descriptor is logged and becomes a null result.
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor?.close()
        return image
    } catch (e: IOException) {
        Timber.e(e)
        return null
    }
}

fun Context.removeLocalPhotos() {
    val photosDir = File(getExternalFilesDir(null)?.absolutePath + "/Pictures/")
    // listFiles returns null for a missing directory, so nothing is deleted then.
    photosDir.listFiles()?.forEach { it.delete() }
}

fun getImageUriOptions(uri: Uri): BitmapFactory.Options {
    return BitmapFactory.Options().apply {
        // Read only the image bounds without decoding the pixels
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(uri.path!!).absolutePath, this)
    }
}

/**
 * Each of these two getters re-reads the file header through getImageUriOptions.
 */
fun getImageUriWidth(uri: Uri): Int {
    return getImageUriOptions(uri).outWidth
}

fun getImageUriHeight(uri: Uri): Int {
    return getImageUriOptions(uri).outHeight
}
