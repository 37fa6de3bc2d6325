/*
 * Three language calls; RestModule sends getSystemLanguage as each request's Accept-Language
 * header.
 */
package com.evlera.android.exposuregroup.data.utils

interface LanguageStateTracker {
    fun getSystemLanguage(): String
    fun getAppLanguage(): String
    fun refreshSavedLanguage()
}
