/*
 * Wraps a list of Client entities under an items key for decoding.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Client

data class ClientResponse(var items: List<Client>)
