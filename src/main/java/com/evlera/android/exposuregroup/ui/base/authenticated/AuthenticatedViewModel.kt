/*
 * Passes the repository's stored user and its ever-logged flag on to screens. loggedUser is read
 * once, at construction, so every observer sees the same LiveData the repository handed out.
 */
package com.evlera.android.exposuregroup.ui.base.authenticated

import androidx.lifecycle.LiveData
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.ui.base.BaseViewModel

/**
 * A ViewModel of a screen that needs a signed-in user.
 */
abstract class AuthenticatedViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val loggedUser: LiveData<Resource<User>> = userRepository.loggedUser

    fun hasUserEverBeenLogged(): Boolean = userRepository.hasUserEverBeenLogged()
}
