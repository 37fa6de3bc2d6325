package com.evlera.android.exposuregroup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evlera.android.exposuregroup.logic.dagger.RestModule
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Base of the app's tests: a fresh server replacement per test, the app pointed at it, and helpers
 * that do what the phone would (start the activity an intent names) or wait for background work.
 */
abstract class AppTestSupport {

    protected lateinit var server: StubServer

    protected val app: ExposureGroupApplication
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(RestModule.API_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs main-looper work and polls until [condition] holds, for up to ten seconds. */
    protected fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Creates, starts and resumes the activity of [intent], as the system would. */
    protected fun <A : Activity> launch(activityClass: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(activityClass, intent ?: Intent(app, activityClass)).setup().get()

    /** The next activity [from] started, waited for and then launched. */
    protected fun <A : Activity> follow(from: Activity, activityClass: Class<A>): A {
        var next: Intent? = null
        waitUntil("${activityClass.simpleName} to start") {
            next = next ?: shadowOf(from).nextStartedActivity
            next != null
        }
        check(next!!.component?.className == activityClass.name) { "Started ${next!!.component}" }
        return launch(activityClass, next)
    }

    /** Every text shown in [activity]'s window, in layout order. */
    protected fun textsOf(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Signs the seed's driver in through the sign-in screen and returns the Reports screen it opens. */
    protected fun signIn(): com.evlera.android.exposuregroup.ui.reports.ReportsActivity {
        val login = launch(com.evlera.android.exposuregroup.ui.login.LoginActivity::class.java)
        for ((id, text) in listOf(R.id.inputEmail to "driver@example.com", R.id.inputPassword to "secret123")) {
            login.findViewById<com.evlera.android.exposuregroup.ui.utils.DactylTextInput>(id).getInputField()!!.setText(text)
        }
        val button = login.findViewById<View>(R.id.buttonLogin)
        waitUntil("the sign-in button to enable") { button.isEnabled }
        button.performClick()
        return follow(login, com.evlera.android.exposuregroup.ui.reports.ReportsActivity::class.java)
    }
}
