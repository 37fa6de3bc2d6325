package com.evlera.android.exposuregroup.ui.base.authenticated

import androidx.lifecycle.Observer
import com.evlera.android.exposuregroup.data.entities.User
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.evlera.android.exposuregroup.logic.util.getCurrentTimeSec
import com.evlera.android.exposuregroup.ui.base.BaseActivity

/**
 * A screen that needs a signed-in user. It follows the stored user: none means
 * [onUserUnauthorized], a token past its expiration [onAuthorizationTimedOut], otherwise
 * [setupAgentState]; a connection error means [onNoConnection].
 */
abstract class AuthenticatedActivity<T : AuthenticatedViewModel> : BaseActivity<T>() {

    abstract fun onUserUnauthorized()

    abstract fun onAuthorizationTimedOut()

    abstract fun onNoConnection()

    abstract fun setupAgentState(user: User)

    override fun bindViewModel() {
        viewModel.loggedUser.observe(this, Observer { resource ->
            val user = resource.data
            when {
                resource.status !is SuccessStatus || user == null -> onUserUnauthorized()
                user.accessToken?.let { it.expiration < getCurrentTimeSec() } == true -> onAuthorizationTimedOut()
                else -> setupAgentState(user)
            }
        })
        viewModel.errorState.observe(this, Observer {
            if (it is ErrorIdentification.NoConnection) onNoConnection()
        })
    }
}
