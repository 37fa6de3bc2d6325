/*
 * Holds login screen state: two validation flags combined into finalValidation, and userState,
 * which tracks a login request posted from the repository's observable.
 */
package com.evlera.android.exposuregroup.ui.login

import androidx.lifecycle.MutableLiveData
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.repository.UserRepository
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.ui.base.BaseViewModel
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Both start false, so finalValidation is false until both fields pass.
     */
    private var emailValidation: Boolean = false
    private var passwordValidation: Boolean = false

    val globalUserState = userRepository.loggedUser
    /**
     * Starts as notStarted so observers get an initial non-loading, non-error value.
     */
    val userState = MutableLiveData<Resource<User>>().apply {
        this.postValue(Resource.notStarted())
    }
    var finalValidation = MutableLiveData<Boolean>()

    fun invalidateLoginTriggerFlag() {
        this.userState.postValue(Resource.notStarted())
    }

    fun validateEmail(validation: Boolean) {
        this.emailValidation = validation
        validateCommon()
    }

    fun validatePassword(validation: Boolean) {
        this.passwordValidation = validation
        validateCommon()
    }

    /**
     * Re-posted after either flag changes.
     */
    private fun validateCommon() {
        finalValidation.postValue(emailValidation && passwordValidation)
    }

    /**
     * Subscriber errors become Unknown, not a specific identification.
     */
    fun login(email: String, password: String) {
        disposable.add(
            userRepository.login(email, password)
                .doOnSubscribe {
                    this.userState.postValue(Resource.loading())
                }
                .subscribe({
                    this.userState.postValue(it)
                }, {
                    this.userState.postValue(Resource.error(ErrorIdentification.Unknown()))
                })
        )
    }
}
