/*
 * Handles logout for the settings screen by calling the repository's logout and reporting progress
 * through userState. That state starts as not started and moves to loading when the request is
 * subscribed. It becomes a generic Unknown error if the request fails.
 */
package com.evlera.android.exposuregroup.ui.settings

import androidx.lifecycle.MutableLiveData
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.ui.base.authenticated.AuthenticatedViewModel
import javax.inject.Inject

/**
 * The ViewModel for the [SettingsActivity] screen.
 */
class SettingsViewModel @Inject constructor(
    private val userRepository: UserRepository
) : AuthenticatedViewModel(userRepository) {

    /**
     * SettingsActivity observes this to drive its progress bar and error handling.
     */
    val userState: MutableLiveData<Resource<User>> = MutableLiveData()

    init {
        userState.postValue(Resource.notStarted())
    }

    fun logout() {
        disposable.add(
            this.userRepository.logout()
                .doOnSubscribe {
                    userState.postValue(Resource.loading())
                }
                .subscribe(
                    {

                    },
                    {
                        userState.postValue(Resource.error(ErrorIdentification.Unknown()))
                    }
                )
        )
    }
}
