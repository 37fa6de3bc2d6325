/*
 * Declares single-item and list forms of insert, replace, update and delete for type T.
 */
package com.evlera.android.exposuregroup.data.base

interface BaseDao<T> {

    fun insert(item: T)

    fun insertAll(items: List<T>)

    fun replace(item: T)

    fun replaceAll(items: List<T>)

    fun update(item: T)

    fun updateAll(items: List<T>)

    fun delete(item: T)

    fun deleteAll(items: List<T>)

}
