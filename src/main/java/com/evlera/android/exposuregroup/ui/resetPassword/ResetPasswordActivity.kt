/*
 * Lets a user request a password reset for an email address. The email input's validation state
 * goes to ResetPasswordViewModel, which sends it back as finalValidation to enable or disable the
 * reset button. A tap sends the entered text to resetPassword. The activity then observes
 * resetState: it shows a progress bar while loading, closes on success and routes errors to
 * handleBaseError. Pausing sets that state back to not started.
 */
package com.evlera.android.exposuregroup.ui.resetPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.data.utils.LoadingStatus
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.evlera.android.exposuregroup.logic.util.on_site_validations.OnSiteValidator
import com.evlera.android.exposuregroup.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_reset_password.*

/**
 *
 * Reset password screen.
 */

class ResetPasswordActivity : BaseActivity<ResetPasswordViewModel>() {

    override val layoutId: Int? = R.layout.activity_reset_password
    override val vmClassToken: Class<ResetPasswordViewModel> = ResetPasswordViewModel::class.java

    companion object {

        /**
         * Builds the launch intent. Any extras bundle given is copied onto it, and a null bundle
         * leaves the intent without extras.
         */
        fun getStartIntent(context: Context, extras: Bundle? = null): Intent {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            extras?.let {
                intent.putExtras(extras)
            }
            return intent
        }
    }

    override fun initView() {
        setupToolbar(title = getString(R.string.reset_password_title), displayBackButton = true)

        setUpValidations()

        buttonReset.setOnClickListener {
            viewModel.resetPassword(inputEmail.text)
        }
    }

    override fun bindViewModel() {

        // Every state other than loading passes false to showProgressBar. Success finishes the
        // screen, an error goes to handleBaseError, and not-started only changes the progress bar.
        viewModel.resetState.observe(this, Observer {
            showProgressBar(it.status is LoadingStatus)
            if (it.status is SuccessStatus) {
                finish()
            } else if (it.status is ErrorStatus) {
                handleBaseError(it.errorIdentification)
            }
        })

        viewModel.finalValidation.observe(this, Observer {
            buttonReset.isEnabled = it
        })
    }

    override fun onPause() {
        super.onPause()
        // Returns resetState to not started, so an outcome already handled is not the value the
        // observer receives again when the screen comes back.
        viewModel.invalidateResetTriggerFlag()
    }


    private fun setUpValidations() {
        inputEmail.validationState.observe(this, Observer {
            // Only a Valid status counts as valid. Invalid and NotChecked both report false, so an
            // unchecked field disables the button.
            viewModel.validateEmail(
                when (it.status) {
                    is OnSiteValidator.Companion.Status.Valid -> true
                    is OnSiteValidator.Companion.Status.Invalid,
                    is OnSiteValidator.Companion.Status.NotChecked -> false
                }
            )
        })
    }

    override fun handleBaseError(error: ErrorIdentification): Boolean {
        // Errors the base class leaves unhandled are shown here. An authentication error gets the
        // bad email or password message, and any other error goes to showErrorSnackbar as it is.
        // True is returned in every case.
        if (!super.handleBaseError(error)) {
            when (error) {
                is ErrorIdentification.Authentication -> showErrorSnackbar(getString(R.string.error_bad_email_or_password))
                else -> showErrorSnackbar(error)
            }
        }
        return true
    }
}
