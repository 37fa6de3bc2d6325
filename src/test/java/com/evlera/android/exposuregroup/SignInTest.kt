/*
 * Covers the sign-in screen. Its button stays disabled until the email is well formed and the
 * password is not empty. A wrong password shows the refusal message and opens nothing, while the
 * right one opens the reports screen, leaves an auth token in the app's preferences and finishes
 * sign-in. Two smaller checks cover a text input built from an attribute set and the link to
 * password recovery.
 */
package com.evlera.android.exposuregroup

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity
import com.evlera.android.exposuregroup.ui.utils.DactylTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTestSupport() {

    @Test
    fun signInValidatesThenRefusesAWrongPasswordAndAcceptsTheRightOne() {
        val login = launch(LoginActivity::class.java)
        val button = login.findViewById<Button>(R.id.buttonLogin)
        assertFalse(button.isEnabled)

        login.type(R.id.inputEmail, "driver@")
        login.type(R.id.inputPassword, "secret123")
        assertFalse("malformed email", button.isEnabled)
        login.type(R.id.inputEmail, "driver@example.com")
        login.type(R.id.inputPassword, "")
        assertFalse("empty password", button.isEnabled)
        // Only the form is validated here: a wrong but non-empty password still enables the
        // button, and the refusal comes only after the click.
        login.type(R.id.inputPassword, "wrong")
        assertTrue(button.isEnabled)

        button.performClick()
        val refused = login.getString(R.string.error_bad_email_or_password)
        waitUntil("the bad password message") { textsOf(login).contains(refused) }
        // No activity was started, so a refused sign-in stays on this screen.
        assertNull(shadowOf(login).nextStartedActivity)

        login.type(R.id.inputPassword, "secret123")
        button.performClick()
        follow(login, ReportsActivity::class.java)
        // The token is read straight from the preferences file and key by name, so the app must
        // write it under exactly these names for this check to pass.
        val prefs = app.getSharedPreferences("com.evlera.android.eurobit-prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getString("auth_token", "")!!.isNotEmpty())
        assertTrue(login.isFinishing)
    }

    @Test
    fun anInputDeclaredWithoutATypeKeepsItsOwnAndTakesTheImeOptionsItIsGiven() {
        val login = launch(LoginActivity::class.java)
        // The attribute set gives IME options but no input type, so the field's type read before
        // attaching must still hold after the view joins the layout.
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dactylTextInputImeOptions, EditorInfo.IME_ACTION_DONE.toString()).build()
        val input = DactylTextInput(login, attributes)
        val ownType = input.getInputField()!!.inputType
        login.findViewById<ViewGroup>(android.R.id.content).addView(input)
        assertEquals(ownType, input.getInputField()!!.inputType)
        assertEquals(EditorInfo.IME_ACTION_DONE, input.getInputField()!!.imeOptions)
    }

    @Test
    fun passwordRecoveryOpensResetPassword() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<Button>(R.id.btnPasswordRecovery).performClick()
        assertEquals(ResetPasswordActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }
}
