/*
 * Holds the reset password screen's state. It turns email validity into the finalValidation flag
 * that enables the reset button. It also runs the repository's reset request and publishes its
 * progress and outcome through resetState, which starts at not started and can be set back to it.
 */
package com.evlera.android.exposuregroup.ui.resetPassword

import androidx.lifecycle.MutableLiveData
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.repository.rest.ItemsResponse
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.ui.base.BaseViewModel
import javax.inject.Inject

/**
 * The ViewModel for the [ResetPasswordActivity] screen.
 */
class ResetPasswordViewModel
@Inject
constructor(
    private val userRepository: UserRepository
) : BaseViewModel() {

    val resetState: MutableLiveData<Resource<ItemsResponse<Any>>> = MutableLiveData()

    private var emailValidation: Boolean = false
    var finalValidation: MutableLiveData<Boolean> = MutableLiveData()

    init {
        resetState.postValue(Resource.notStarted())
    }

    fun invalidateResetTriggerFlag() {
        resetState.postValue(Resource.notStarted())
    }

    // Validation section

    fun validateEmail(validation: Boolean) {
        // finalValidation depends on this single check alone, so true here enables the reset
        // button.
        emailValidation = validation
        validateCommon()
    }

    private fun validateCommon() {
        finalValidation.postValue(emailValidation)
    }

    fun resetPassword(email: String) {
        // Posts loading when the request is subscribed, then the repository's Resource once it
        // arrives. Any thrown error becomes a generic Unknown error. The subscription is added to
        // disposable.
        disposable.add(
            userRepository.resetPassword(email)
                .doOnSubscribe {
                    resetState.postValue(Resource.loading())
                }
                .subscribe(
                    {
                        resetState.postValue(it)
                    },
                    {
                        resetState.postValue(Resource.error(ErrorIdentification.Unknown()))
                    }
                )
        )
    }
}
