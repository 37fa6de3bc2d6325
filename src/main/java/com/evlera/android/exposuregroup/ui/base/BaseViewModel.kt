/*
 * Shared base for view models: it holds a CompositeDisposable, which is disposed in onCleared, and
 * an error state that starts as ErrorIdentification.None.
 */
package com.evlera.android.exposuregroup.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evlera.android.exposuregroup.data.utils.ErrorIdentification

import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    protected val disposable = CompositeDisposable()
    protected val TIMBER_TAG = "${javaClass.simpleName}: %s"
    /**
     * Because postValue hands the value to the main thread, the value can still read null right
     * after construction.
     */
    val errorState = MutableLiveData<ErrorIdentification>().apply { postValue(ErrorIdentification.None())}

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
