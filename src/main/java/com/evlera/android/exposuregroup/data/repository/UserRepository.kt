/*
 * Declares the user session contract: token and logged-in user access, login, logout, password
 * reset and a hook that both repositories here call from their unauthorized-action handlers.
 */
package com.evlera.android.exposuregroup.data.repository

import androidx.lifecycle.LiveData

import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.repository.rest.ItemsResponse
import com.evlera.android.exposuregroup.data.utils.Resource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface UserRepository {

    /**
     * Nullable; TestEntityRepository passes it as it stands to the REST call.
     */
    val authToken: String?

    val loggedUser: LiveData<Resource<User>>

    val loggedUserSingle: Single<List<User>>

    fun login(email: String, password: String): Flowable<Resource<User>>
    fun logout(): Completable

    fun unauthorizedActionOcurred()

    fun hasUserEverBeenLogged(): Boolean

    fun resetPassword(email :String): Flowable<Resource<ItemsResponse<Any>>>
}
