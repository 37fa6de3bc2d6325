/*
 * Tests how the user repository reports failures, and checks that an expired stored token sends
 * Reports back to sign-in. The repository is built by hand from the same module providers the app
 * uses, so each call goes through the real OkHttp client, Retrofit and Room. The first test maps
 * each failure to an ErrorIdentification type. The second expires the stored token and checks that
 * sign-in returns while the user stays in Room.
 */
package com.evlera.android.exposuregroup

import com.evlera.android.exposuregroup.data.repository.UserRepositoryImpl
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceImpl
import com.evlera.android.exposuregroup.data.utils.ErrorIdentification
import com.evlera.android.exposuregroup.data.utils.ErrorStatus
import com.evlera.android.exposuregroup.data.utils.Resource
import com.evlera.android.exposuregroup.data.utils.SuccessStatus
import com.evlera.android.exposuregroup.logic.dagger.AppModule
import com.evlera.android.exposuregroup.logic.dagger.RestModule
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorPathsTest : AppTestSupport() {

    /**
     * Builds UserRepositoryImpl outside the Dagger graph; the OkHttp client and the repository
     * share one preferences, persistence and language-tracker set.
     */
    private fun userRepository(): UserRepositoryImpl {
        val appModule = AppModule(app)
        val rest = RestModule()
        val prefs = appModule.provideSharedPreferences()
        val persistence = PersistenceImpl(prefs)
        val language = appModule.provideLanguageTracker(persistence)
        val retrofit = rest.provideRetrofit(rest.provideOkHttpClient(prefs, persistence, language), rest.provideMoshi())
        return UserRepositoryImpl(
            rest.provideWebApi(retrofit), appModule.provideRoomDatabase(), persistence, retrofit,
            appModule.provideDeviceTracker(language, persistence)
        )
    }

    /**
     * Asserts that the resource failed and returns its error identification, so each call site can
     * check the error's type in one expression.
     */
    private fun <T> Resource<T>.error() = errorIdentification.also { assertTrue(status is ErrorStatus) }

    @Test
    fun failedCallsSayWhatWentWrong() {
        val users = userRepository()

        val refused = users.login("driver@example.com", "wrong").blockingLast()
        assertTrue(refused.error() is ErrorIdentification.Authentication)

        val unknown = users.resetPassword("nobody@example.com").blockingLast().error()
        assertEquals("User not found", (unknown as ErrorIdentification.Server).message)

        val signedIn = users.login("driver@example.com", "secret123").blockingLast()
        assertTrue(signedIn.status is SuccessStatus)
        assertEquals("Jan Novák", signedIn.data?.name)
        assertTrue(users.authToken.isNotEmpty())

        // With the server stopped nothing answers, so the call must fail as NoConnection rather
        // than as a server error.
        server.stop()
        assertTrue(users.resetPassword("driver@example.com").blockingLast().error() is ErrorIdentification.NoConnection)
    }

    @Test
    fun aTokenPastItsExpirationSendsTheUserBackToSignIn() {
        val user = userRepository().login("driver@example.com", "secret123").blockingLast().data!!
        val db = AppModule(app).provideRoomDatabase()
        // Sets the expiration to one minute in the past, in epoch seconds. The user is then saved,
        // so Reports reads the expired token from Room.
        user.accessToken = user.accessToken!!.copy(expiration = System.currentTimeMillis() / 1000 - 60)
        db.userDao().saveUser(user)

        val reports = launch(ReportsActivity::class.java)
        follow(reports, LoginActivity::class.java)
        assertTrue(reports.isFinishing)
        // The server still takes the token, so this was the expiration, not a refused call.
        assertEquals(1, db.userDao().getUser().blockingGet().size)
    }
}
