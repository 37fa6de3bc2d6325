/*
 * Hands out PersistenceImpl wherever PersistenceInterface is requested; Dagger builds that
 * PersistenceImpl from SharedPreferences through PersistenceImpl_Factory.
 */
package com.evlera.android.exposuregroup.logic.dagger

import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceImpl
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceInterface
import dagger.Module
import dagger.Provides

@Suppress("unused")
@Module
class PersistenceModule {

    @Provides
    internal fun providePersistenceInterface(impl: PersistenceImpl): PersistenceInterface = impl
}
