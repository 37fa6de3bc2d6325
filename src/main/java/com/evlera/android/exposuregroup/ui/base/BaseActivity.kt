/*
 * Base for injected screens: the injected factory builds the ViewModel of vmClassToken, and the
 * subclass hooks fill in the view and observe it. It also keeps one lazily created progress
 * dialog, used by both showProgressDialog and showProgressBar. Further pieces are a toolbar setup
 * and error handling that turns an ErrorIdentification into a message shown in a Snackbar.
 */
package com.evlera.android.exposuregroup.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.logic.util.createProgressDialog
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * A Dagger-injected screen with its ViewModel: onCreate sets [layoutId], creates the ViewModel,
 * then runs [initView] and [bindViewModel].
 */
abstract class BaseActivity<T : BaseViewModel> : DaggerAppCompatActivity() {

    /**
     * Set by member injection inside super.onCreate, because DaggerAppCompatActivity injects
     * there; reading it earlier fails as uninitialized.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: T
        protected set

    protected var progressDialog: MaterialDialog? = null

    protected abstract val layoutId: Int?

    protected abstract val vmClassToken: Class<T>

    protected abstract fun initView()

    protected abstract fun bindViewModel()

    /** The layout's toolbar, when it has one. */
    protected val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId?.let { setContentView(it) }
        // ViewModelProviders keeps the instance across configuration changes, so a recreated
        // activity gets the same ViewModel; initView and bindViewModel run after this line so both
        // can use it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(vmClassToken)
        initView()
        bindViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause stops a shown dialog from outliving the window; it reappears only
        // through a new showProgressDialog(true).
        progressDialog?.dismiss()
    }

    /**
     * Makes [toolbar] the action bar with [title]; [navigationIcon] or [menuIconResId] becomes its
     * navigation icon, which (like the back arrow of [displayBackButton]) acts as back.
     */
    protected fun setupToolbar(
        toolbar: Toolbar? = this.toolbar,
        title: String? = null,
        navigationIcon: Int? = null,
        displayBackButton: Boolean = false,
        menuIconResId: Int? = null
    ) {
        toolbar ?: return
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        val icon = navigationIcon ?: menuIconResId
        // The home button shows either for the back arrow or when an icon is given;
        // setNavigationIcon then replaces the default arrow with that icon.
        supportActionBar?.setDisplayHomeAsUpEnabled(displayBackButton || icon != null)
        icon?.let { toolbar.setNavigationIcon(it) }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun showProgressDialog(inProgress: Boolean) {
        if (inProgress) {
            // The dialog is built once and reused; false only dismisses it, keeping the instance
            // for the next show.
            if (progressDialog == null) progressDialog = createProgressDialog()
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    fun showProgressBar(inProgress: Boolean) = showProgressDialog(inProgress)

    /**
     * Handles the errors every screen treats alike (no connection); returns false for the rest.
     */
    open fun handleBaseError(error: ErrorIdentification): Boolean {
        // Subclasses may override this to claim more error kinds; a false result leaves the error
        // for the caller to handle.
        if (error is ErrorIdentification.NoConnection) {
            showErrorSnackbar(error)
            return true
        }
        return false
    }

    fun handleErrorStatusMessage(error: ErrorIdentification): String = when (error) {
        is ErrorIdentification.NoConnection -> getString(R.string.error_no_connection)
        is ErrorIdentification.Authentication -> getString(R.string.error_unauthorized)
        is ErrorIdentification.Server -> error.message ?: getString(R.string.error_unknown)
        else -> getString(R.string.error_unknown)
    }

    fun showErrorSnackbar(error: ErrorIdentification) = showErrorSnackbar(handleErrorStatusMessage(error))

    fun showErrorSnackbar(message: String) {
        Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}
