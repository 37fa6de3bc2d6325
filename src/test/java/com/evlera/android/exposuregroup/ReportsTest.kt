/*
 * Tests the Reports screen against the test server. It covers the form-data sync and its last-sync
 * marks in preferences, paged loading, pull to refresh, sign-out on a refused token, a row's
 * detail, and a photo upload from the detail screen. Data another device would add is created by
 * calling the server directly with the stored auth token. Room is checked through a second
 * database instance. Rows are reached by scrolling them into view, and a refresh is triggered
 * through SwipeRefreshLayout's private listener.
 */
package com.evlera.android.exposuregroup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase
import com.evlera.android.exposuregroup.logic.dagger.AppModule
import com.evlera.android.exposuregroup.logic.util.toDate
import com.evlera.android.exposuregroup.ui.detail.DetailActivity
import com.evlera.android.exposuregroup.ui.login.LoginActivity
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity
import com.evlera.android.exposuregroup.ui.utils.PickPhotoBottomSheet
import com.squareup.moshi.Moshi
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ReportsTest : AppTestSupport() {

    private val prefs get() = app.getSharedPreferences("com.evlera.android.eurobit-prefs", Context.MODE_PRIVATE)
    /**
     * One preference key per form-data table, each holding that table's last sync time; the sync
     * sends it as lastSync.
     */
    private val syncMarks = listOf("last_sync_clients", "last_sync_locations", "last_sync_products",
        "last_sync_vehicles", "last_sync_loading_locations")

    @Test
    fun openingReportsSyncsFormDataAndMovesTheMarksOnlyOnSuccess() {
        signIn()
        // A mark above 0 shows that the table's first sync completed.
        waitUntil("the first sync") { syncMarks.all { prefs.getLong(it, 0) > 0 } }
        withDatabase { db ->
            assertEquals(listOf(1L, 2L, 3L), db.clientDao().getClients().blockingGet().map { it.id }.sorted())
            val locations = db.locationDao().getLocations().blockingGet().sortedBy { it.id }
            assertEquals(listOf("Přerov", "Olomouc", "Brno", "Praha"), locations.map { it.name })
            // Sorted by id, the fourth locality is Praha, linked through the expanded idClients to
            // clients 1 and 3.
            assertEquals(listOf(1L, 3L), locations[3].idClients.toList())
            assertEquals(setOf("Nafta", "Hnojivo NPK", "AdBlue"), db.productDao().getProducts().blockingGet().map { it.name }.toSet())
            assertEquals(setOf("1AB 2345", "2BC 3456", "3CD 4567"), db.vehicleDao().getVehicles().blockingGet().map { it.plateNumber }.toSet())
            assertEquals(listOf(1L, 2L), db.unloadingLocationDao().getUnloadingLocations().blockingGet().map { it.id }.sorted())
        }

        // As if the last sync had been long ago: opening Reports sends that mark and moves it on.
        setSyncMarks(1000)
        launch(ReportsActivity::class.java)
        // Only locations is requested with expand=idClients, so each locality arrives with its
        // client ids.
        val sent = listOf("clients?lastSync=1000", "locations?expand=idClients&lastSync=1000", "products?lastSync=1000",
            "vehicles?lastSync=1000", "unloading-locations?lastSync=1000").map { "GET /$it" }
        waitUntil("the second sync") { server.requestLog().containsAll(sent) && syncMarks.all { prefs.getLong(it, 0) > 1000 } }

        // With the server gone the sync fails and the marks stay.
        setSyncMarks(1000)
        server.stop()
        val offline = launch(ReportsActivity::class.java)
        waitUntil("the connection error") { textsOf(offline).contains(offline.getString(R.string.error_no_connection)) }
        Thread.sleep(200) // the five syncs fail as fast as the list's page
        waitUntil { true }
        // After the failed syncs all five marks must still be 1000.
        assertEquals(syncMarks.map { 1000L }, syncMarks.map { prefs.getLong(it, 0) })
    }

    @Test
    fun reportsLoadPageByPageShowTheirRowsRefreshAndA401SignsOut() {
        server.addSampleReports(25)
        val reports = signIn()
        val list = reports.findViewById<RecyclerView>(R.id.reportList)
        // The first page holds at least 20 of the 25 reports; scrolling to the last loaded row
        // makes the list request the next page.
        waitUntil("the first page") { list.adapter!!.itemCount >= 20 }
        list.row(list.adapter!!.itemCount - 1)
        waitUntil("the second page") { list.adapter!!.itemCount == 25 }
        // Laying out row 24 shows the last of the 25 reports is reachable.
        list.row(24)

        // The server's last report is the newest and must be shown in row 0.
        val newest = server.reports().last()
        val row = list.row(0)
        // The row shows the load date, the locality, the client and the product count, pluralised
        // for 1.
        assertEquals(listOf((newest["loadedAt"] as Long).toDate(), "Přerov", "Agro Přerov s.r.o.",
            reports.resources.getQuantityString(R.plurals.report_amount_placeholder, 1, 1)),
            listOf(R.id.reportDate, R.id.reportAddress, R.id.reportName, R.id.reportAmount).map { row.text(it) })
        // The image border stays invisible for a report without photos.
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.reportImageBorder).visibility)
        val pages = server.requestLog().filter { it.startsWith("GET /reports?") }
        // Exactly two page requests were made, both with lastSync=0, so no page was fetched twice.
        assertEquals(listOf("GET /reports?lastSync=0&page=1", "GET /reports?lastSync=0&page=2"), pages)

        // A report added elsewhere, with a photo, shows up first after pulling to refresh.
        val added = server.addSampleReports(1)
        upload(added, "photo.jpg", byteArrayOf(1, 2, 3))
        reports.pullToRefresh()
        // The refresh counts as done once the adapter's first item is the added report.
        waitUntil("the refreshed list") { (list.adapter as ReportsActivity.ReportAdapter).currentList?.firstOrNull()?.id == added }
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.reportImageBorder).visibility)

        // Once the server refuses the token, local data goes and sign-in comes back.
        server.revokeAllTokens()
        reports.pullToRefresh()
        follow(reports, LoginActivity::class.java)
        assertEquals("", prefs.getString("auth_token", ""))
        withDatabase { assertTrue(it.userDao().getUser().blockingGet().isEmpty()) }
    }

    @Test
    fun aTappedRowOpensItsDetail() {
        server.addSampleReports(1)
        val reports = signIn()
        // Creates a second report with two products on the server; its id is read from the
        // response's data.
        val id = callServer("reports", RequestBody.create(MediaType.parse("application/json"), """{"loaded_at": 1600000000,
            "id_driver": 1, "id_vehicle": 2, "id_location": 3, "id_unloading_location": 2, "id_client": 3,
            "products": [{"id": 1, "amount": 12.5}, {"id": 2, "amount": 300}], "note": "Two products"}"""))["id"]
            .let { (it as Number).toLong() }
        upload(id, "photo.jpg", byteArrayOf(1, 2, 3))
        reports.pullToRefresh()
        val list = reports.findViewById<RecyclerView>(R.id.reportList)
        waitUntil("the new report") { list.adapter!!.itemCount == 2 }

        list.row(0).performClick()
        val detail = follow(reports, DetailActivity::class.java)
        assertEquals(id, detail.intent.getLongExtra(DetailActivity.REPORT_ID, -1))
        waitUntil("the report") { detail.text(R.id.detailCustomerValue) == "Farma Brno a.s." }
        // Detail shows the report's updatedAt date, not its loadedAt.
        val updatedAt = (server.reports().first { (it["id"] as Number).toLong() == id }["updatedAt"] as Number).toLong()
        assertEquals(listOf(updatedAt.toDate(), "Brno", "Překladiště Kojetín", "2BC 3456"),
            listOf(R.id.detailDateValue, R.id.detailAddressValue, R.id.detailUnloadedLocationValue, R.id.detailSPZValue).map { detail.text(it) })
        val products = detail.findViewById<RecyclerView>(R.id.detailProductList)
        assertEquals(listOf("Nafta", "12.5", "Hnojivo NPK", "300.0"),
            (0..1).flatMap { listOf(products.row(it).text(R.id.rowProductName), products.row(it).text(R.id.rowProductAmount)) })
        val photos = detail.findViewById<RecyclerView>(R.id.detailPhotosList)
        assertEquals(2, photos.adapter!!.itemCount)
        // One photo tile is followed by the placeholder for adding another.
        assertEquals(listOf(DetailActivity.PHOTO, DetailActivity.PLACEHOLDER), (0..1).map { photos.adapter!!.getItemViewType(it) })

        list.row(1).performClick()
        val plain = follow(reports, DetailActivity::class.java)
        waitUntil("the other report") { plain.text(R.id.detailAddressValue) == "Přerov" }
        // For the other report both the unloading-location label and its value are GONE.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.detailUnloadedLocationLabel, R.id.detailUnloadedLocationValue)
            .map { plain.findViewById<View>(it).visibility })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedFromTheGalleryIsCompressedUploadedAndShown() {
        val id = server.addSampleReports(1)
        val reports = signIn()
        val list = reports.findViewById<RecyclerView>(R.id.reportList)
        waitUntil("the report") { list.adapter!!.itemCount == 1 }
        list.row(0).performClick()
        // Builds DetailActivity through a controller so the test can recreate it later.
        val controller = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(reports).nextStartedActivity).setup()
        val tiles = controller.get().findViewById<RecyclerView>(R.id.detailPhotosList)
        waitUntil("the placeholder") { tiles.adapter!!.itemCount == 1 }

        val tile = tiles.row(0)
        assertNotNull(tile.findViewById(R.id.rowDetailPlaceholder))
        tile.performClick()
        waitUntil("the pick-photo sheet") { controller.get().supportFragmentManager.fragments.any { it is PickPhotoBottomSheet && it.view != null } }

        // Turning the phone recreates the screen and the sheet with it.
        val detail = controller.recreate().get()
        val photos = detail.findViewById<RecyclerView>(R.id.detailPhotosList)
        waitUntil("the recreated sheet") { detail.supportFragmentManager.fragments.any { it is PickPhotoBottomSheet && it.view != null } }
        val sheet = detail.supportFragmentManager.fragments.first { it is PickPhotoBottomSheet }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        sheet.requireView().findViewById<View>(R.id.bottomSheetPickPhotoGallery).performClick()
        val chooser = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)

        // A red 64 by 48 PNG is picked; the upload must come out as a JPEG of the same size.
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil("the reloaded report") { photos.adapter!!.itemCount == 2 }
        // The detail screen reports RESULT_OK after a successful upload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertTrue(server.requestLog().contains("POST /reports/$id/images"))

        val file = (server.reports().single()["files"] as List<*>).single() as Map<*, *>
        // Fetches the uploaded file from its URL; only its bounds are decoded to read its type and
        // size.
        val bytes = OkHttpClient().newCall(Request.Builder().url(file["url"] as String).build()).execute().use { it.body()!!.bytes() }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // Both the server's stored type and the decoded bytes must be JPEG, with the picked
        // image's dimensions unchanged.
        assertEquals(listOf("image/jpeg", "image/jpeg", 64, 48), listOf(file["mimeType"], bounds.outMimeType, bounds.outWidth, bounds.outHeight))
    }

    private fun setSyncMarks(mark: Long) {
        // commit writes synchronously, so the marks are in place before Reports is launched.
        prefs.edit().apply { syncMarks.forEach { putLong(it, mark) } }.commit()
    }

    /** A second Room instance on the app's database file. */
    private fun <T> withDatabase(block: (ExposureGroupDatabase) -> T): T {
        // The instance is closed after the block, so it does not stay open on the file alongside
        // the app's own.
        val db = AppModule(app).provideRoomDatabase()
        try {
            return block(db)
        } finally {
            db.close()
        }
    }

    /** What the pull-to-refresh gesture ends in: the layout's refresh listener. */
    private fun ReportsActivity.pullToRefresh() {
        val layout = findViewById<SwipeRefreshLayout>(R.id.reportRefresh)
        // setRefreshing(true) would not notify the listener, so the private field is read by
        // reflection and onRefresh is called as a completed pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Scrolls to [position] and returns its row, laid out. */
    private fun RecyclerView.row(position: Int): View {
        // scrollToPosition only requests a layout; the wait lets it run until the holder exists.
        scrollToPosition(position)
        waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A call to the server as another device of the signed-in driver would make it; its data. */
    private fun callServer(path: String, body: RequestBody): Map<*, *> {
        // Sends the stored auth token as the access-token header, so the server treats the call as
        // the signed-in driver's.
        val request = Request.Builder().url(server.baseUrl() + path)
            .header("access-token", prefs.getString("auth_token", "")!!).post(body).build()
        OkHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$path: ${response.code()}" }
            // Returns the data object of the JSON response, such as a new report with its id.
            return Moshi.Builder().build().adapter(Map::class.java).fromJson(response.body()!!.string())!!["data"] as Map<*, *>
        }
    }

    private fun upload(reportId: Long, name: String, bytes: ByteArray) {
        // Sends the bytes as the multipart form part "file", typed image/jpeg.
        callServer("reports/$reportId/images", MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpeg"), bytes)).build())
    }
}
