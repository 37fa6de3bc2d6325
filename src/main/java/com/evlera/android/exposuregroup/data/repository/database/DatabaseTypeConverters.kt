/*
 * Converts column values that Room cannot store directly into text and back. Long and Double
 * arrays become comma-joined strings, and nullable string lists become JSON through one shared
 * Moshi instance. Each pair is inverse, so an array written by a ToString method reads back equal
 * through its FromString partner.
 */
package com.evlera.android.exposuregroup.data.repository.database

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DatabaseTypeConverters {

    val moshi = Moshi.Builder()
        .build()

    @TypeConverter
    fun longListFromString(data: String): Array<Long> {
        // An empty string maps to an empty array. Without this check, split would yield one empty
        // piece and toLong would throw.
        if (data.isEmpty()) {
            return arrayOf()
        }

        val list = ArrayList<Long>()

        data.split(",").forEach {
            list.add(it.toLong())
        }

        return list.toTypedArray()
    }

    @TypeConverter
    fun longListToString(data: Array<Long>): String {
        val builder = StringBuilder()

        data.forEach {
            // Each value gets a trailing comma, so [1, 2, 3] builds "1,2,3," before the last comma
            // is cut and the stored text is "1,2,3".
            builder.append("$it,")
        }

        // The guard skips the cut for an empty array, which is stored as an empty string.
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1) // remove last comma
        }

        return builder.toString()
    }

    // Double
    @TypeConverter
    fun doubleListFromString(data: String): Array<Double> {
        if (data.isEmpty()) {
            return arrayOf()
        }

        val list = ArrayList<Double>()

        data.split(",").forEach {
            list.add(it.toDouble())
        }

        return list.toTypedArray()
    }

    @TypeConverter
    fun doubleListToString(data: Array<Double>): String {
        val builder = StringBuilder()

        data.forEach {
            builder.append("$it,")
        }

        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1) // remove last comma
        }

        return builder.toString()
    }

    // Moshi type converters

    // List<String>
    @TypeConverter
    fun photosListFromString(data: String?): List<String>? {
        // Null passes straight through. Non-null text must be a JSON array of strings, such as
        // ["a","b"].
        if (data == null) return null

        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(type)
        return adapter.fromJson(data)
    }

    @TypeConverter
    fun photosListToString(data: List<String>?): String? {
        if (data == null) return null

        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(type)
        return adapter.toJson(data)
    }

}
