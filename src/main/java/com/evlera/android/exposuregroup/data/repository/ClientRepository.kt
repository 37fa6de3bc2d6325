/*
 * Contract for reading stored clients and triggering a client sync.
 */
package com.evlera.android.exposuregroup.data.repository

import com.evlera.android.exposuregroup.data.entities.Client

import io.reactivex.Single

interface ClientRepository {
    fun loadClients(): Single<List<Client>>
    fun getClients()
}
