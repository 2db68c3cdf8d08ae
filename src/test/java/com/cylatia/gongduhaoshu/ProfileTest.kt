/*
 * Drives the profile screen and its area picker end to end under Robolectric: each test logs in a
 * fresh mobile number, opens ProfileActivity, works its rows and dialogs, then polls the saved
 * user info until the change has been stored. Before each test a resolvable camera intent and the
 * MediaStoreOnPhone provider are installed. The camera helper can then take the output URI the app
 * puts in its capture request, write bytes to it through the provider's stream suppliers and
 * report RESULT_OK. The area tests follow the pick intent from the profile to EditAreaActivity and
 * then to SelectCityOrDistrictActivity, either by tapping rows of the server's list or through a
 * shadowed geocoder that places a simulated fix.
 */
package com.cylatia.gongduhaoshu

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.SelectCityOrDistrictActivity
import com.cylatia.gongduhaoshu.dialog.CommonDialog
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.locks.LockSupport

/**
 * Bytes the fake camera writes as its photo; the avatar test checks only that an upload path comes
 * back, not what the image holds.
 */
private val PNG = java.util.Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")

class ProfileTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    // Runs before every test. The media provider is created under MediaStore.AUTHORITY, so the
    // app's inserts, queries and stream opens on media URIs reach MediaStoreOnPhone. The resolve
    // info makes the package manager report an activity for the capture intent.
    @Before
    fun cameraAndMediaStore() {
        // the phone's camera app and media store
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" } })
        Robolectric.buildContentProvider(MediaStoreOnPhone::class.java).create(MediaStore.AUTHORITY)
        // The picture library's double-tap guard keeps the clock of the last test's tap; a fresh process has none.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    // Runs every task queued on the main looper, so work that a click posts has taken effect
    // before the next assertion.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Depth-first collects every TextView in the tree under v, including v itself and subclasses
    // such as EditText; a view that is neither a TextView nor a ViewGroup adds nothing.
    private fun texts(v: View): List<TextView> =
        (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        // Measuring and laying out on each poll makes the RecyclerView bind rows for whatever data
        // has arrived by then. Rows below the 4000-pixel height are not laid out, so a row that
        // far down would never be found.
        waitUntil("row $text") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).any { i -> texts(list.getChildAt(i)).any { it.text.toString() == text } }
        }
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.text.toString() == text } }.performClick()
        // Lets the handlers posted by the row's click run, such as a started activity or a finish,
        // before the caller checks them.
        idle()
    }

    /** The phone's camera app: it writes the photo to the output the request names and reports OK. */
    private fun cameraTakesPhoto(host: Activity) {
        // Pops the most recent intent the host started, which must be the capture request the app
        // just sent.
        val shot = shadowOf(host).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        // The app must have put a content URI in EXTRA_OUTPUT, or the !! throws. Writing to it
        // goes through the output-stream supplier MediaStoreOnPhone registered for that row, so
        // the bytes land in the row's file on shared storage.
        app.contentResolver.openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(PNG) }
        // The result carries an empty intent with no data, so the app can only find the photo at
        // the URI it chose itself.
        shadowOf(host).receiveResult(shot, Activity.RESULT_OK, Intent())
    }

    private fun openProfile(mobile: String): ProfileActivity {
        loginAs(mobile)
        // Pops each queued started intent until none is left, so later nextStartedActivity calls
        // see only what the test itself triggers.
        while (shadowOf(app).nextStartedActivity != null) Unit // the welcome screen the first login opens
        val profile = open(ProfileActivity::class.java)
        // A non-empty user name shows that the profile has loaded the user's info, so row clicks
        // act on real data.
        waitUntil("profile") { profile.mBinding!!.userNameTv.text.isNotEmpty() }
        return profile
    }

    @Test
    fun areaPickedFromTheListWhenLocationIsRefusedIsSaved() {
        val profile = openProfile("13611020001")
        profile.mBinding!!.areaLl.performClick()
        // The area row starts the picker for a result; the intent is kept so the same one can
        // build EditAreaActivity and, in other tests, carry the result back.
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(EditAreaActivity::class.java.name, pick.intent.component!!.className)
        val edit = open(EditAreaActivity::class.java, pick.intent)
        // location first: the user refuses it, so the list from the server is the way
        idle()
        // The location permission request the area screen makes when it starts.
        val ask = shadowOf(edit).lastRequestedPermission
        // With rationale set to true, the refusal below looks like one the system would let the
        // app ask about again, and -1 is PERMISSION_DENIED for every permission requested.
        ask.requestedPermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        edit.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { -1 })
        idle()
        (edit.supportFragmentManager.findFragmentByTag("permissionDialog") as CommonDialog).mBinding!!.leftBt.performClick()
        // After the dialog's left button, the screen has to show the tap-to-locate block and hide
        // the located-area block, leaving the province list as the way forward.
        idle()
        assertEquals(View.VISIBLE, edit.mBinding!!.clickLocationFl.visibility)
        assertEquals(View.GONE, edit.mBinding!!.locationFl.visibility)
        tapRow(edit.mBinding!!.recyclerView, "浙江省")
        // Tapping a province starts the city/district picker, and that intent is used to build it.
        val select = open(SelectCityOrDistrictActivity::class.java, shadowOf(edit).nextStartedActivity)
        assertEquals("城市", select.mBinding!!.subTitleTv.text.toString())
        tapRow(select.mBinding!!.recyclerView, "杭州市")
        // Once a city is picked, the picker moves to its district step and hides the step
        // subtitle.
        assertEquals(View.GONE, select.mBinding!!.subTitleTv.visibility)
        tapRow(select.mBinding!!.recyclerView, "西湖区")
        // Picking a district finishes both pickers, and the profile shows the three names joined
        // by hyphens.
        assertTrue(select.isFinishing)
        assertTrue(edit.isFinishing)
        assertEquals("浙江省-杭州市-西湖区", profile.mBinding!!.areaTv.text.toString())
        // The area is saved asynchronously, so the stored user info is polled until the city
        // appears; the province and district are then checked against it.
        waitUntil("area saved") { SharedPUtils.getUserInfo()!!.city == "杭州市" }
        assertEquals("浙江省", SharedPUtils.getUserInfo()!!.province)
        assertEquals("西湖区", SharedPUtils.getUserInfo()!!.district)
    }

    @Test
    fun profileSavesAvatarFromTheCameraNicknameAndBirthday() {
        val profile = openProfile("13611020002")
        val b = profile.mBinding!!
        // nickname
        b.nicknameLl.performClick()
        // The nickname row opens a plain dialog, so it is fetched as the latest dialog rather than
        // by fragment tag.
        val nick = ShadowDialog.getLatestDialog()
        nick.findViewById<EditText>(R.id.input_et).setText("读书人")
        nick.findViewById<View>(R.id.save_tv).performClick()
        waitUntil("nickname saved") { SharedPUtils.getUserInfo()!!.nickname == "读书人" }
        // A saved nickname also closes its dialog.
        assertFalse(nick.isShowing)
        // birthday
        b.birthdayLl.performClick()
        val date = ShadowDialog.getLatestDialog()
        // DatePicker months count from zero, so updateDate(1990, 4, 20) is 20 May, which is stored
        // and shown as "1990-5-20" with no zero padding.
        date.findViewById<DatePicker>(R.id.datePicker).updateDate(1990, 4, 20)
        date.findViewById<View>(R.id.save_tv).performClick()
        waitUntil("birthday saved") { SharedPUtils.getUserInfo()!!.birthday == "1990-5-20" }
        assertEquals("1990-5-20", b.birthdayTv.text.toString())
        // avatar from the camera
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        b.avatarFl.performClick()
        idle()
        // The avatar chooser's option is found by its text within the dialog's decor view and
        // clicked.
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == "拍照" }.performClick()
        idle()
        cameraTakesPhoto(profile)
        // The stored avatar becomes a server path containing "/uploads/img-" only once the photo
        // has been uploaded.
        waitUntil("avatar saved") { SharedPUtils.getUserInfo()!!.avatar.contains("/uploads/img-") }
        // The avatar update must leave the nickname and birthday saved earlier untouched.
        assertEquals("读书人", SharedPUtils.getUserInfo()!!.nickname)
        assertEquals("1990-5-20", SharedPUtils.getUserInfo()!!.birthday)
    }

    /** The phone's geocoding service: it places every fix at the West Lake. */
    @Implements(Geocoder::class)
    class WestLakeGeocoder {
        /**
         * Replaces Geocoder.getFromLocation: whatever the coordinates or maxResults, it returns
         * one address with only the province, city and district set.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.SIMPLIFIED_CHINESE).apply { adminArea = "浙江省"; locality = "杭州市"; subLocality = "西湖区" })
    }

    @Test
    @Config(shadows = [WestLakeGeocoder::class])
    fun aLocatedAreaIsSavedWithItsDistrictCode() {
        val profile = openProfile("13611020005")
        profile.mBinding!!.areaLl.performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        // Permissions, location services, the network provider and a fix are all set up before
        // EditAreaActivity is built, so the fix is already there when the screen starts locating.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setLocationEnabled(true)
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.26; longitude = 120.13 })
        val edit = open(EditAreaActivity::class.java, pick.intent)
        // The located area is shown with its three names joined by spaces, unlike the hyphens on
        // the profile.
        waitUntil("located") { edit.mBinding!!.areaTv.text.toString() == "浙江省 杭州市 西湖区" }
        edit.mBinding!!.locationFl.performClick()
        // Tapping the located area finishes the screen with a result whose districtCode must be
        // "330106". The test forwards that result to the profile itself, as the two activities are
        // built separately.
        assertEquals("330106", shadowOf(edit).resultIntent.getStringExtra("districtCode"))
        shadowOf(profile).receiveResult(pick.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        waitUntil("area saved") { SharedPUtils.getUserInfo()!!.district == "西湖区" }
    }

    @Test
    fun areaPickerBackStepsAndAnEmptyAnswerSaveNothing() {
        val profile = openProfile("13611020003")
        profile.mBinding!!.areaLl.performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With location services off, no fix can come, and the province list is the only way to
        // pick.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val edit = open(EditAreaActivity::class.java, pick.intent)
        tapRow(edit.mBinding!!.recyclerView, "四川省")
        val select = open(SelectCityOrDistrictActivity::class.java, shadowOf(edit).nextStartedActivity)
        tapRow(select.mBinding!!.recyclerView, "成都市")
        // back at the district step goes back to the cities
        select.mBinding!!.commonTitleView.backIv.performClick()
        assertFalse(select.isFinishing)
        assertEquals("城市", select.mBinding!!.subTitleTv.text.toString())
        tapRow(select.mBinding!!.recyclerView, "成都市")
        // The first back returns to the cities, and the second, at the city step, finishes the
        // picker.
        select.mBinding!!.commonTitleView.backIv.performClick()
        select.mBinding!!.commonTitleView.backIv.performClick()
        assertTrue(select.isFinishing)
        // back on the area screen hands back the (empty) region: nothing is saved
        edit.mBinding!!.commonTitleView.backIv.performClick()
        assertTrue(edit.isFinishing)
        shadowOf(profile).receiveResult(pick.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // Waits half a second so that any background save started by the result could finish, then
        // runs the queued main-thread work before checking that the province is still empty.
        LockSupport.parkNanos(500_000_000)
        idle()
        assertEquals("", SharedPUtils.getUserInfo()!!.province)
    }

    @Test
    fun profileRejectsEmptyOrLongNicknamesAndACancelledPhoto() {
        val profile = openProfile("13611020004")
        val b = profile.mBinding!!
        // The nickname before the failed attempts, which they must leave unchanged.
        val before = SharedPUtils.getUserInfo()!!.nickname
        b.nicknameLl.performClick()
        val nick = ShadowDialog.getLatestDialog()
        nick.findViewById<EditText>(R.id.input_et).setText("")
        // An empty nickname is refused with a toast, and the dialog stays open.
        assertEquals("请输入新昵称", toastOf { nick.findViewById<View>(R.id.save_tv).performClick() })
        assertTrue(nick.isShowing)
        // Twenty-one characters, one over the 20-character limit the toast names.
        nick.findViewById<EditText>(R.id.input_et).setText("一二三四五六七八九十一二三四五六七八九十一")
        assertEquals("昵称需为1-20个字", toastOf {
            nick.findViewById<View>(R.id.save_tv).performClick()
            // The refusal of a long name shows up after the click has returned, so the wait for a
            // toast happens inside toastOf.
            waitUntil("refused") { ShadowToast.getLatestToast() != null }
        })
        assertEquals(before, SharedPUtils.getUserInfo()!!.nickname)
        nick.findViewById<View>(R.id.cancel_tv).performClick()
        // the camera comes back without a photo: nothing is uploaded
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        b.avatarFl.performClick()
        idle()
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == "拍照" }.performClick()
        idle()
        val shot = shadowOf(profile).nextStartedActivity
        // The camera reports RESULT_CANCELED with no data, so no photo exists to upload.
        shadowOf(profile).receiveResult(shot, Activity.RESULT_CANCELED, null)
        // Half a second for any upload to run; the avatar must still lack the "/uploads/" path
        // afterwards.
        LockSupport.parkNanos(500_000_000)
        idle()
        assertFalse(SharedPUtils.getUserInfo()!!.avatar.contains("/uploads/"))
    }
}

/**
 * The phone's media store: each inserted image is a file under its relative path on shared storage
 * (named by its row and type when no name is given), owned by the inserting app.
 */
class MediaStoreOnPhone : ContentProvider() {
    /**
     * Maps each row id to its file and its owner package name.
     */
    private val rows = mutableMapOf<Long, Pair<File, String>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids count from 1: the first insert gets 1, the second 2.
        val id = rows.size + 1L
        // Insert needs values (the !! throws otherwise); any MIME type other than image/png gets
        // the .jpg extension.
        val ext = if (values!!.getAsString(MediaStore.MediaColumns.MIME_TYPE) == "image/png") ".png" else ".jpg"
        // A display name that already contains a dot is kept as given. With no name, the third
        // JPEG insert becomes "IMG_3.jpg", and "avatar" with image/png becomes "avatar.png".
        val name = (values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "IMG_$id").let { if ('.' in it) it else it + ext }
        // RELATIVE_PATH is resolved under the public external storage directory, so
        // "Pictures/gdhs" puts the file in the gdhs folder inside Pictures.
        val f = File(Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), name)
        // Without an owner in the values, the row belongs to the provider's own context package.
        rows[id] = f to (values.getAsString(MediaStore.MediaColumns.OWNER_PACKAGE_NAME) ?: context!!.packageName)
        val row = ContentUris.withAppendedId(uri, id)
        // The folder and file are created only when a stream is opened on the row, so inserting
        // alone writes nothing to storage.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { f.parentFile!!.mkdirs(); FileOutputStream(f) }
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(row) { FileInputStream(f) }
        return row
    }

    /** One row by id, or the rows whose name and owner are the two selection arguments. */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Without a projection, the cursor carries _ID and DATA, where DATA is the file's path.
        val cols = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        // A last segment that is not a number, such as a collection URI, yields -1, which switches
        // to searching by the selection arguments.
        val id = uri.lastPathSegment!!.toLongOrNull() ?: -1
        // With an id, only that row matches. Otherwise, exactly two arguments are needed, matched
        // against file name then owner; the selection string itself is ignored.
        val hits = rows.filter { (k, r) -> k == id || (id < 0 && args?.size == 2 && r.first.name == args[0] && r.second == args[1]) }
        return MatrixCursor(cols).apply {
            // Columns other than _ID and DATA come back as null.
            hits.forEach { (k, r) -> addRow(cols.map { when (it) { MediaStore.MediaColumns._ID -> k; MediaStore.MediaColumns.DATA -> r.first.path; else -> null } }) }
        }
    }

    /**
     * Counts 1 only when the row existed and its file was deleted; the selection is ignored.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (rows.remove(ContentUris.parseId(uri))?.first?.delete() == true) 1 else 0
    override fun getType(uri: Uri) = "image/*"
    /**
     * Updates change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
