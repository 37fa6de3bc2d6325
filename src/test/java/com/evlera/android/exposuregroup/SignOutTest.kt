/*
 * Walks sign-out end to end. After signing in, it waits until the clients have synced into the
 * local database, then opens Settings and taps the Log out row. Cancelling the confirmation dialog
 * must leave the screen open, the token stored and no logout request sent. Confirming must post
 * one logout request, clear the token, the client sync time and the local client and user tables,
 * and lead from reports back to sign-in.
 */
package com.evlera.android.exposuregroup

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evlera.android.exposuregroup.logic.dagger.AppModule
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignOutTest : AppTestSupport() {

    @Test
    fun logOutAsksFirstThenClearsTheSessionAndReturnsToSignIn() {
        val prefs = app.getSharedPreferences("com.evlera.android.eurobit-prefs", Context.MODE_PRIVATE)
        val db = AppModule(app).provideRoomDatabase()
        val reports = signIn()
        waitUntil("the clients to sync") { prefs.getLong("last_sync_clients", 0) > 0 }
        assertTrue(db.clientDao().getClients().blockingGet().isNotEmpty())

        shadowOf(reports).clickMenuItem(R.id.menuSettings)
        val settings = follow(reports, SettingsActivity::class.java)
        val list = settings.findViewById<RecyclerView>(R.id.settingsList)
        waitUntil("the Log out row") { textsOf(settings).contains(settings.getString(R.string.settings_logout)) }
        // Each call clicks the first row of the settings list, which the wait above shows holds
        // the Log out text, and returns the dialog that click opened, so the dialog can be shown a
        // second time.
        fun logOutDialog(): MaterialDialog {
            list.getChildAt(0).performClick()
            return ShadowDialog.getLatestDialog() as MaterialDialog
        }

        logOutDialog().getActionButton(WhichButton.NEGATIVE).performClick()
        waitUntil { true }
        assertFalse(settings.isFinishing)
        assertTrue(prefs.getString("auth_token", "")!!.isNotEmpty())
        assertFalse(server.requestLog().any { it.contains("user/logout") })

        logOutDialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("Settings to close") { settings.isFinishing }
        assertEquals(1, server.requestLog().count { it == "POST /user/logout" })
        assertNull(prefs.getString("auth_token", null))
        // Reading with a default of -1 and getting 0 shows the sync time was written back to zero
        // rather than removed.
        assertEquals(0L, prefs.getLong("last_sync_clients", -1))
        assertTrue(db.clientDao().getClients().blockingGet().isEmpty())
        assertTrue(db.userDao().getUser().blockingGet().isEmpty())
        follow(reports, LoginActivity::class.java)
        assertTrue(reports.isFinishing)
        db.close()
    }
}
