/*
 * Drives the password reset screen through one scenario: a malformed email keeps the reset button
 * disabled, an email with no account gets the server's refusal shown while the screen stays open,
 * and a known email closes the screen.
 */
package com.evlera.android.exposuregroup

import android.widget.Button
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest : AppTestSupport() {

    @Test
    fun resetPasswordValidatesTheEmailRefusesAnUnknownOneAndClosesForAKnownOne() {
        val reset = launch(ResetPasswordActivity::class.java)
        val button = reset.findViewById<Button>(R.id.buttonReset)
        reset.type(R.id.inputEmail, "driver@")
        assertFalse("malformed email", button.isEnabled)

        reset.type(R.id.inputEmail, "nobody@example.com")
        assertTrue(button.isEnabled)
        button.performClick()
        waitUntil("the server's message") { textsOf(reset).contains("User not found") }
        assertFalse(reset.isFinishing)

        reset.type(R.id.inputEmail, "driver@example.com")
        button.performClick()
        waitUntil("the screen to close") { reset.isFinishing }
        // Exactly two reset posts must reach the server, one for each click. The malformed email
        // must not have sent one, or the count would be three.
        assertEquals(2, server.requestLog().count { it.startsWith("POST /user/request-password-reset") })
    }
}
