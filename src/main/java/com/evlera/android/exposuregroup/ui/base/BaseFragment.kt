/*
 * Base class for Dagger-injected fragments that each pair with a view model of type T. onCreate
 * builds the view model from the injected factory and the subclass's class token, onCreateView
 * inflates the subclass's layout, and onViewCreated runs initView and then bindViewModel. A
 * progress dialog is built on the first request to show it, and it is dismissed when hidden or
 * when the fragment pauses.
 */
package com.evlera.android.exposuregroup.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.evlera.android.exposuregroup.logic.util.createProgressDialog

import dagger.android.support.DaggerFragment

import javax.inject.Inject

abstract class BaseFragment <T : BaseViewModel> : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory
    /**
     * Class name followed by a "%s" placeholder for the log message.
     */
    protected val TIMBER_TAG = "${javaClass.simpleName}: %s"

    protected var progressDialog: MaterialDialog? = null
    protected var errorDialog: MaterialDialog? = null

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel : T
        protected set

    protected fun createViewModel(): T {
        // Scoped to this fragment, so the same instance comes back after a configuration change.
        return ViewModelProviders.of(this, viewModelFactory).get(vmClassToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing keeps the instance, so a later showProgressDialog(true) reuses it.
        progressDialog?.dismiss()
    }

    protected abstract val layoutId: Int

    protected abstract val vmClassToken: Class<T>

    protected abstract fun bindViewModel()

    protected abstract fun initView()

    fun showProgressDialog(inProgress: Boolean) {
        if (inProgress){
            // the progress dialog is created lazily on first use
            if(progressDialog == null) {
                // If the fragment is detached and context is null, progressDialog stays null and
                // nothing is shown.
                progressDialog = context?.createProgressDialog()
            }
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }
}
