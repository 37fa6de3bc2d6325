package com.evlera.android.exposuregroup.logic.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

private const val DATE_FORMAT = "d. M. yyyy"

/** Formats a time in seconds since the epoch as a date. */
fun Long.toDate(): String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(this * 1000))

fun getCurrentTimeSec(): Long = System.currentTimeMillis() / 1000

fun getCurrentDate(): String = getCurrentTimeSec().toDate()

private val lastGeneratedId = AtomicLong(System.currentTimeMillis())

/** A new id, unique within the app's run and larger than any given before it. */
fun getGeneratedId(): Long = lastGeneratedId.incrementAndGet()
