/*
 * Login screen. Each input's validation state is forwarded to LoginViewModel, which combines the
 * two into finalValidation; that value enables or disables the login button. Pressing the button
 * starts the login. userState drives the progress bar and error snackbars, while a successful
 * globalUserState opens the reports screen and closes this one. onPause resets userState so stale
 * loading or error states are cleared.
 */
package com.evlera.android.exposuregroup.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.data.utils.LoadingStatus
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteValidator.Companion.Status.Invalid
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteValidator.Companion.Status.NotChecked
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteValidator.Companion.Status.Valid
import com.evlera.android.exposuregroup.ui.base.BaseActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginViewModel>() {

    override val layoutId: Int? = R.layout.activity_login
    override val vmClassToken: Class<LoginViewModel> = LoginViewModel::class.java

    override fun initView() {
        setupToolbar(title = getString(R.string.login_title))
        setUpValidations()
        buttonLogin.setOnClickListener {
            viewModel.login(inputEmail.text, inputPassword.text)
        }
        btnPasswordRecovery.setOnClickListener {
            startActivity(ResetPasswordActivity.getStartIntent(this))
        }
    }

    override fun bindViewModel() {
        // LiveData hands the observer its latest value, so a user already successfully logged in
        // when observation starts forwards to reports straight away.
        viewModel.globalUserState.observe(this, Observer { data ->
            with(data) {
                when (status) {
                    is SuccessStatus -> {
                        startActivity(ReportsActivity.getStartIntent(this@LoginActivity))
                        // Finishing removes login from the back stack, so Back from reports does
                        // not return here.
                        finish()
                    }
                }
            }
        })
        viewModel.userState.observe(this, Observer { data ->
            showProgressBar(data.status is LoadingStatus)
            if (data.status is ErrorStatus) {
                handleBaseError(data.errorIdentification)
            }
        })

        // Until both validators have reported, finalValidation holds no value and the button keeps
        // its layout-defined state.
        viewModel.finalValidation.observe(this, Observer {
            buttonLogin.isEnabled = it
        })
    }

    override fun onPause() {
        super.onPause()
        // Replacing a loading or error status with notStarted means the observer will not show a
        // spinner or repeat an error when the screen comes back.
        viewModel.invalidateLoginTriggerFlag()
    }


    private fun setUpValidations() {
        inputPassword.validationState.observe(this, Observer {
            // NotChecked counts as invalid, so an untouched field keeps the button disabled, the
            // same as a failing one.
            viewModel.validatePassword(
                when (it.status) {
                    is Valid -> true
                    is Invalid -> false
                    is NotChecked -> false
                }
            )
        })
        inputEmail.validationState.observe(this, Observer {
            viewModel.validateEmail(
                when (it.status) {
                    is Valid -> true
                    is Invalid -> false
                    is NotChecked -> false
                }
            )
        })
    }


    override fun handleBaseError(error: ErrorIdentification): Boolean {
        // The base handler gets the first chance. Only errors it declines receive the
        // authentication-specific message or the generic snackbar. The method then reports every
        // error as handled.
        if (!super.handleBaseError(error)) {
            when (error) {
                is ErrorIdentification.Authentication -> showErrorSnackbar(resources.getString(R.string.error_bad_email_or_password))
                else -> showErrorSnackbar(error)
            }
        }
        return true
    }

    companion object {
        fun getStartIntent(context: Context, extras: Bundle? = null): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                // Extras are copied only when supplied. With null, the intent carries none.
                extras?.let {
                    this.putExtras(it)
                }
            }
        }
    }
}
