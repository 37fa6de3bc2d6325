/*
 * The return type of each abstract method picks a fragment that dagger.android can inject, here
 * InformationFragment, CustomerFragment and ReceiptFragment. A fragment not listed has no injector
 * bound and cannot be injected this way.
 */
package com.evlera.android.exposuregroup.logic.dagger

import com.evlera.android.exposuregroup.ui.newMessage.fragments.CustomerFragment
import com.evlera.android.exposuregroup.ui.newMessage.fragments.InformationFragment
import com.evlera.android.exposuregroup.ui.newMessage.fragments.ReceiptFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * One subcomponent per page of the new report screen.
 */
@Suppress("unused")
@Module
abstract class FragmentBuilderModule {

    @ContributesAndroidInjector
    abstract fun contributeInformationFragment(): InformationFragment

    @ContributesAndroidInjector
    abstract fun contributeCustomerFragment(): CustomerFragment

    @ContributesAndroidInjector
    abstract fun contributeReceiptFragment(): ReceiptFragment
}
