/*
 * Checks a fresh install's first start. The launcher intent names the splash screen, which
 * finishes at once and opens reports. Reports finishes in turn and sends the user to sign-in with
 * a clear-top intent showing the login title.
 */
package com.evlera.android.exposuregroup

import android.content.Intent
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestSupport() {

    @Test
    fun launcherLeadsAFreshInstallToSignIn() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component?.className)
        assertTrue(app.appLifeTracker.callbacks != null)

        val splash = launch(SplashActivity::class.java, launcher)
        assertTrue(splash.isFinishing)
        val reports = follow(splash, ReportsActivity::class.java)
        val login = follow(reports, LoginActivity::class.java)
        assertTrue(reports.isFinishing)
        // The infix and binds tighter than !=, so this checks that the clear-top bit is set in the
        // sign-in intent's flags.
        assertTrue(Intent.FLAG_ACTIVITY_CLEAR_TOP and login.intent.flags != 0)
        assertTrue(textsOf(login).contains(login.getString(R.string.login_title)))
    }
}
