/*
 * Drives the New report form end to end under Robolectric with native graphics. Each test signs
 * in, waits for the Reports sync to fill Room with the form's pick lists, then fills the
 * Information, Customer and Receipt pages through clicks and typed text. The first test follows a
 * report to the server and back into the Reports list. The second makes sending fail, checks that
 * the draft is kept in Room and restored after the app starts afresh, then discards it. Most steps
 * poll with settle, which advances the main looper between checks, because sheets, searches and
 * Room reads finish off the main thread and post their results.
 */
package com.evlera.android.exposuregroup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evlera.android.exposuregroup.logic.util.getCurrentDate
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.utils.DactylTextInput
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewReportTest : AppTestSupport() {

    @Test
    fun aNewReportIsFilledInSentWithItsPhotoAndListed() {
        val reports = signIn()
        waitForFormData()
        // Stores 2 as the last used plate before the form opens, so Information should start on
        // "2BC 3456". Picking "3CD 4567" later must overwrite it with 3.
        prefs().edit().putLong("last_used_vehicle_plate", 2).commit()

        // Without the location permission the add button asks for it; a denial opens nothing, a grant
        // opens New report.
        reports.findViewById<View>(R.id.reportAdd).performClick()
        // The click only requests the permission. The shadow records the request so the test can
        // answer it, first with a denial and then with a grant.
        val asked = shadowOf(reports).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // The first recorded intent belongs to the permission request and names no component,
        // which shows New report was not started.
        assertEquals("the permission request, not New report", null, shadowOf(reports).nextStartedActivity.component)
        reports.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("nothing after a denial", null, shadowOf(reports).nextStartedActivity)
        // The permission is granted on the shadow application before the second callback, so a
        // later permission check agrees with the granted results passed in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        reports.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // New report is started for a result. Robolectric only records the intent, so the test
        // launches the activity itself from it.
        val started = shadowOf(reports).nextStartedActivityForResult
        assertEquals(NewMessageActivity::class.java.name, started.intent.component?.className)
        val form = launch(NewMessageActivity::class.java, started.intent)
        val continueButton = form.findViewById<View>(R.id.continueButton)

        // Information: today's date and the last used plate; the plate sheet lists the synced plates.
        settle("the Information page") { textOf(form, R.id.informationSPZValue) == "2BC 3456" }
        assertEquals(getCurrentDate(), textOf(form, R.id.informationDateValue))
        // The plate sheet lists the three synced vehicles. Picking one shows it in the field and
        // stores it as last used.
        openSheet(form, R.id.informationSPZValue, listOf("1AB 2345", "2BC 3456", "3CD 4567"))
        pick(form, "3CD 4567")
        assertEquals("3CD 4567", textOf(form, R.id.informationSPZValue))
        assertEquals(3L, prefs().getLong("last_used_vehicle_plate", -1))

        // Localities nearest first to the last fix (Olomouc); the search ignores accents and case from
        // two letters on.
        form.viewModel.putLastLocation(Location("fused").apply { latitude = 49.594; longitude = 17.251 })
        openSheet(form, R.id.informationLocationValue, listOf("Olomouc", "Přerov", "Brno", "Praha"))
        // One letter leaves the list unfiltered. "PRe" then matches only Přerov, because the
        // search ignores the háček and case.
        search(form, "P", listOf("Olomouc", "Přerov", "Brno", "Praha"))
        search(form, "PRe", listOf("Přerov"))
        pick(form, "Přerov")
        openSheet(form, R.id.informationTargetLocationValue, listOf("Sklad Hulín", "Překladiště Kojetín"))
        pick(form, "Sklad Hulín")
        // A filled Information page alone does not enable Continue, since the Customer page still
        // has no product.
        assertFalse(continueButton.isEnabled)

        // Customer: only the chosen locality's clients; products through the trailing empty row.
        page(form, R.id.informationSegmentGroup2, R.id.customerNameValue)
        // Only the two clients linked to the chosen locality are offered.
        openSheet(form, R.id.customerNameValue, listOf("Agro Přerov s.r.o.", "Zemědělské družstvo Olomouc"))
        pick(form, "Agro Přerov s.r.o.")
        // The product sheet opens from the empty row that follows the filled ones;
        // openProductSheet first asserts that the last row is empty.
        openProductSheet(form)
        expectSheet(form, listOf("Nafta", "Hnojivo NPK", "AdBlue"))
        pick(form, "Nafta")
        assertFalse("no amount yet", continueButton.isEnabled)
        typeAmount(form, 0, "12.5")
        settle("Continue to enable") { continueButton.isEnabled }
        openProductSheet(form)
        // Nafta, already in the list, is left out of the second sheet.
        expectSheet(form, listOf("Hnojivo NPK", "AdBlue"))
        pick(form, "AdBlue")
        // A new product row without an amount disables Continue again.
        settle("Continue to disable for the new product") { !continueButton.isEnabled }
        typeAmount(form, 1, "5")
        // Removing AdBlue's row leaves Nafta with its amount plus the trailing empty row, so
        // Continue is enabled again.
        productRows(form)[1].findViewById<View>(R.id.rowProductRemove).performClick()
        settle("AdBlue to go") { productRows(form).map { nameOf(it) } == listOf("Nafta", "") }
        assertTrue(continueButton.isEnabled)

        // Receipt: a note and two photos from the gallery, one of them removed again.
        page(form, R.id.informationSegmentGroup3, R.id.receiptNote)
        form.findViewById<DactylTextInput>(R.id.receiptNote).getInputField()!!.setText("Unloaded at gate 2")
        addPhoto(form)
        addPhoto(form)
        // Removing the first photo leaves one, so exactly one image upload is expected below.
        photoRows(form)[0].findViewById<View>(R.id.rowDetailRemovePhoto).performClick()
        settle("one photo left") { photoRows(form).size == 1 }

        // Confirming sends the report with the device and its fix, then the photo; the list shows it.
        continueButton.performClick()
        // Continue opens a confirmation dialog, and the report is sent only through its positive
        // button.
        confirm(WhichButton.POSITIVE)
        // The server's report having one file means both the report POST and the photo upload have
        // finished.
        settle("the report and its photo to be sent") { server.reports().firstOrNull()?.get("files").let { it is List<*> && it.size == 1 } }
        val sent = server.reports().single()
        assertEquals("3CD 4567", sent["vehicle"])
        assertEquals("Přerov", sent["location"])
        assertEquals("Sklad Hulín", sent["unloadingLocation"])
        assertEquals("Agro Přerov s.r.o.", sent["client"])
        assertEquals("Unloaded at gate 2", sent["note"])
        val products = sent["products"] as List<*>
        // AdBlue was removed before sending, so only Nafta with 12.5 reaches the server.
        assertEquals(listOf("Nafta" to 12.5), products.map { (it as Map<*, *>).let { p -> p["name"] to p["amount"] } })
        val device = server.reportDevices().single() as Map<*, *>
        // The device record carries the fix that was put into the view model earlier.
        assertEquals(mapOf("lat" to 49.594, "lng" to 17.251), device["gps"])
        assertEquals(1, server.requestLog().count { it.startsWith("POST /reports/1/images") })
        settle("New report to close") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        assertFalse(textsOf(reports).contains("Agro Přerov s.r.o."))
        // The form's result is handed to Reports by hand, because Robolectric does not return it;
        // the list then reloads and shows the new client.
        shadowOf(reports).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        settle("the new report in the list") { textsOf(reports).contains("Agro Přerov s.r.o.") }
    }

    @Test
    fun aReportThatFailsToSendIsKeptRestoredAndDiscarded() {
        val reports = signIn()
        waitForFormData()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The permission is granted beforehand, so the add button opens New report directly,
        // without a request.
        val form = openNewReport(reports)
        choose(form, R.id.informationSPZValue, "2BC 3456")
        choose(form, R.id.informationLocationValue, "Přerov")
        choose(form, R.id.informationTargetLocationValue, "Překladiště Kojetín")
        page(form, R.id.informationSegmentGroup2, R.id.customerNameValue)
        choose(form, R.id.customerNameValue, "Zemědělské družstvo Olomouc")
        addProduct(form, "Nafta", "12.5")
        addProduct(form, "Hnojivo NPK", "300")
        addProduct(form, "AdBlue", "5")
        page(form, R.id.informationSegmentGroup3, R.id.receiptNote)
        form.findViewById<DactylTextInput>(R.id.receiptNote).getInputField()!!.setText("Gate 2 closed")
        addPhoto(form)
        addPhoto(form)

        // The server can't be reached: the form stays open and is kept in Room.
        server.stop()
        form.findViewById<View>(R.id.continueButton).performClick()
        confirm(WhichButton.POSITIVE)
        // The kept report is counted straight from the database file, apart from the app's own
        // Room instance.
        settle("the failed report kept in Room") { roomCount("OfflineReport") == 1L }
        settle("the no-connection message") { textsOf(form).contains(form.getString(R.string.error_no_connection)) }
        assertFalse(form.isFinishing)
        assertEquals(0, server.reportCount())

        // One photo goes missing and one product leaves the synced table; then the app starts afresh,
        // as after its process was killed: a new component with new singletons, so nothing of the
        // form is left in memory, only in Room.
        assertTrue(form.viewModel.selectedImages().value!![1].delete())
        // Raw SQL on the app's database file removes one synced product, so its row must not come
        // back in the restored draft.
        SQLiteDatabase.openDatabase(app.getDatabasePath("com.evlera.android.eurobit-db").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("DELETE FROM Product WHERE name = ?", arrayOf("Hnojivo NPK")) }
        app.onCreate()
        val restored = openNewReport(launch(ReportsActivity::class.java))
        settle("the restored Information page") { textOf(restored, R.id.informationLocationValue) == "Přerov" }
        assertEquals("2BC 3456", textOf(restored, R.id.informationSPZValue))
        assertEquals("Překladiště Kojetín", textOf(restored, R.id.informationTargetLocationValue))
        page(restored, R.id.informationSegmentGroup2, R.id.customerNameValue)
        assertEquals("Zemědělské družstvo Olomouc", textOf(restored, R.id.customerNameValue))
        settle("the restored products") { productRows(restored).size == 3 }
        // Hnojivo NPK is gone with its product. The amounts come back as decimal text, so "5"
        // shows as "5.0", and the trailing empty row shows "0".
        assertEquals(listOf("Nafta" to "12.5", "AdBlue" to "5.0", "" to "0"),
            productRows(restored).map { nameOf(it) to amountInput(it).text })
        // Both restored products keep their amounts, so Continue is enabled without any edit.
        assertTrue(restored.findViewById<View>(R.id.continueButton).isEnabled)
        page(restored, R.id.informationSegmentGroup3, R.id.receiptNote)
        assertEquals("Gate 2 closed", restored.findViewById<DactylTextInput>(R.id.receiptNote).text)
        settle("the photo that still exists") { photoRows(restored).size == 1 }

        // Back offers to discard; discarding clears the kept report.
        restored.onBackPressed()
        confirm(WhichButton.POSITIVE)
        settle("the kept report to be cleared") { roomCount("OfflineReport") == 0L }
        assertTrue(restored.isFinishing)
    }

    // ------------------------------------------------------------------ helpers

    private fun prefs() = app.getSharedPreferences("com.evlera.android.eurobit-prefs", Context.MODE_PRIVATE)

    /** Waits until the Reports screen's sync has stored the form data in Room. */
    private fun waitForFormData() {
        // Each form-data GET carries a query string, hence the "?" after the name in the prefix
        // match.
        val gets = listOf("clients", "locations", "products", "vehicles", "unloading-locations")
        waitUntil("the five form-data requests") {
            val log = server.requestLog()
            gets.all { name -> log.any { it.startsWith("GET /$name?") } }
        }
        // The requests alone are not enough, because the rows reach Room only after the responses;
        // so every table must also hold rows.
        waitUntil("the form data in Room") {
            listOf("Client", "Location", "Product", "Vehicle", "UnloadingLocation").all { roomCount(it) > 0 }
        }
    }

    /**
     * Returns 0 while the database file does not exist yet. Otherwise it counts the table's rows
     * on a read-only connection that is always closed.
     */
    private fun roomCount(table: String): Long {
        val path = app.getDatabasePath("com.evlera.android.eurobit-db")
        if (!path.exists()) return 0
        val db = SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY)
        try {
            return DatabaseUtils.queryNumEntries(db, table)
        } finally {
            db.close()
        }
    }

    /** Like waitUntil, but lets animation frames run (pager scrolls, layouts) while it waits. */
    private fun settle(what: String, condition: () -> Boolean) = waitUntil(what) {
        // Each poll first runs 50 ms of main-looper time, so a result posted during that idle is
        // seen in the same round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Gives background work (searches, Room reads) time to finish and post its results. */
    private fun drain() = repeat(5) {
        // A real 20 ms sleep gives other threads time. The looper then runs 50 ms so their posted
        // results are applied, five times over.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun textOf(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Only attached children are returned, so a list longer than the screen yields just its
     * laid-out rows.
     */
    private fun children(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun sheetRows(form: Activity) = children(form.findViewById(R.id.bottomSheetList))

    private fun sheetNames(form: Activity) =
        sheetRows(form).map { it.findViewById<TextView>(R.id.rowNewMessageParamText).text.toString() }

    /** Waits until the open sheet lists [expected], then lets background work finish and checks again. */
    private fun expectSheet(form: Activity, expected: List<String>) {
        // A timeout here is swallowed. After drain the assertion reports the actual rows, and it
        // also catches a list that matched once but then changed through late background results.
        runCatching { settle("the sheet's rows") { sheetNames(form) == expected } }
        drain()
        assertEquals(expected, sheetNames(form))
    }

    private fun openSheet(form: Activity, fieldId: Int, expected: List<String>) {
        form.findViewById<View>(fieldId).performClick()
        expectSheet(form, expected)
    }

    private fun search(form: Activity, text: String, expected: List<String>) {
        form.findViewById<TextView>(R.id.bottomSheetSearch).text = text
        expectSheet(form, expected)
    }

    private fun openNewReport(reports: ReportsActivity): NewMessageActivity {
        reports.findViewById<View>(R.id.reportAdd).performClick()
        return follow(reports, NewMessageActivity::class.java)
    }

    /** Opens a picker field's sheet and picks [name] from it. */
    private fun choose(form: Activity, fieldId: Int, name: String) {
        form.findViewById<View>(fieldId).performClick()
        settle("$name in the sheet") { sheetNames(form).contains(name) }
        pick(form, name)
    }

    private fun pick(form: Activity, name: String) {
        // single fails if the name is in no row or in more than one.
        sheetRows(form).single { it.findViewById<TextView>(R.id.rowNewMessageParamText).text == name }.performClick()
        // The sheet counts as closed once its background view is no longer visible.
        settle("the sheet to close") { form.findViewById<View>(R.id.bottomSheetBackground).visibility != View.VISIBLE }
        drain() // closing the sheet clears its search, on a background thread
    }

    private fun page(form: Activity, segmentId: Int, viewOnPage: Int) {
        form.findViewById<View>(segmentId).performClick()
        settle("the page with ${form.resources.getResourceEntryName(viewOnPage)}") {
            // isShown is true only when the view and all its ancestors are visible, so it waits
            // for the page to be displayed.
            form.findViewById<View>(viewOnPage)?.isShown == true
        }
    }

    private fun productRows(form: Activity) = children(form.findViewById(R.id.customerProductList))

    private fun nameOf(row: View) = row.findViewById<TextView>(R.id.rowProductName).text.toString()

    /** A product row's amount: the first input of its DactylMultipleTextInput (the unit is the second). */
    private fun amountInput(row: View) =
        row.findViewById<ViewGroup>(R.id.dactylMultipleTextInputLayout).getChildAt(0) as DactylTextInput

    /** Opens the product sheet through the trailing empty row. */
    private fun openProductSheet(form: Activity) {
        val rows = productRows(form)
        // Fails if the form has no trailing empty row to open the sheet from.
        assertEquals("", nameOf(rows.last()))
        rows.last().findViewById<View>(R.id.rowProductName).performClick()
    }

    private fun addProduct(form: Activity, name: String, amount: String) {
        openProductSheet(form)
        settle("$name in the sheet") { sheetNames(form).contains(name) }
        pick(form, name)
        settle("the $name row") { productRows(form).any { nameOf(it) == name } }
        // The row is found again by name because its index depends on the rows already there.
        typeAmount(form, productRows(form).indexOfFirst { nameOf(it) == name }, amount)
    }

    private fun typeAmount(form: Activity, row: Int, amount: String) {
        amountInput(productRows(form)[row]).getInputField()!!.setText(amount)
        // Runs pending main-looper tasks, so any work posted in reaction to the new text is done
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun photoRows(form: Activity) =
        children(form.findViewById(R.id.receiptPhotosList)).filter { it.findViewById<View>(R.id.rowDetailPhoto) != null }

    /** Adds a photo as the user would: the placeholder tile, the sheet's gallery, a picked JPEG. */
    private fun addPhoto(form: Activity) {
        // The count is used both to wait for the next photo and to give each picked file its own
        // name.
        val count = photoRows(form).size
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The last tile is the placeholder, which opens the pick-photo sheet.
        children(form.findViewById(R.id.receiptPhotosList)).last().performClick()
        settle("the pick-photo sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bottomSheetPickPhotoGallery) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottomSheetPickPhotoGallery).performClick()
        // The gallery button starts a chooser for a result, which the test answers with a file
        // URI.
        val chooser = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val picked = File(app.filesDir, "picked-$count.jpg")
        // Writes a 40 by 30 JPEG into the app's files directory for the form to read back.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle("photo ${count + 1}") { photoRows(form).size == count + 1 }
    }

    private fun confirm(which: WhichButton) {
        // Waits until the latest dialog is a showing MaterialDialog, then clicks the requested
        // button.
        settle("the dialog") { ShadowDialog.getLatestDialog().let { it is MaterialDialog && it.isShowing } }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(which).performClick()
    }
}
