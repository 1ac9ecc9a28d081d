/*
 * Drives the face selector screen under Robolectric. It covers the analog and digital rows, how a
 * selection is stored in shared preferences, and the see-all round trip. It also covers the apply
 * flow that checks Bluetooth and the watch before sending, the more menu, sharing, back handling,
 * and the preview view. Each test opens the screen through open(), acts on views of the binding,
 * then reads prefs() and the activities the screen started. Watch replies pass through the real
 * listener service, so the path from service to screen runs as in the app.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.google.android.gms.wearable.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldBaseActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldPrivacyPolicyActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSeeAllWatchFacesActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSelectWatchBGActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSubscribeActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldTutorialActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters.GoldBGAdapter
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldBGListenerService

@RunWith(RobolectricTestRunner::class)
class SelectWatchBGActivityTest {

    /**
     * settle waits until both rows are built with four entries each. In the rows asserted below,
     * the last of these entries is a "null" slot.
     */
    private fun open(): GoldSelectWatchBGActivity {
        val activity = Robolectric.buildActivity(GoldSelectWatchBGActivity::class.java).setup().get()
        settle { activity.analogSubList.size == 4 && activity.digitalSubList.size == 4 }
        idle(400)
        return activity
    }

    /**
     * RecyclerView binds only holders near the visible range. Without the scroll,
     * findViewHolderForAdapterPosition returns null and the cast throws.
     */
    private fun GoldSelectWatchBGActivity.row(position: Int): GoldBGAdapter.MyViewHolder {
        binding.rvBg.scrollToPosition(position)
        idle(20)
        return binding.rvBg.findViewHolderForAdapterPosition(position) as GoldBGAdapter.MyViewHolder
    }

    /** The watch's reply, as the phone's listener service receives it. */
    private fun watchReplies(message: String) {
        // A real service instance receives a hand-built MessageEvent on /message_path, with the
        // reply text as its bytes. idle() then runs whatever the service posts on to the screen.
        val service = Robolectric.buildService(GoldBGListenerService::class.java).create().get()
        service.onMessageReceived(object : MessageEvent {
            override fun getRequestId() = 1
            override fun getPath() = "/message_path"
            override fun getData() = message.toByteArray()
            override fun getSourceNodeId() = "watch"
        })
        idle()
    }

    @Test
    fun listsBothTypesPicksAFaceAndSwitchesType() {
        val activity = open()
        assertEquals(
            listOf("Analog watch/free/00", "Analog watch/free/01", "Analog watch/pro/02", "Analog watch/new/03"),
            activity.urlList
        )
        // The screen starts in analog mode, so urlList holds the analog faces while
        // digitalMainList keeps all three digital ones.
        assertEquals(listOf("Digital watch/free/00", "Digital watch/pro/01", "Digital watch/new/02"), activity.digitalMainList)
        assertTrue(activity.binding.preview.isAnalog)

        // Unpaid: the pro face carries the Pro tag, the see-all tile closes the row.
        assertEquals("Pro", activity.row(2).binding.txtTag.text)
        val tile = activity.row(3)
        assertEquals(View.VISIBLE, tile.binding.ivSeeAll.visibility)
        // The tile's holder, reused for a face, shows that face's preview and tag again.
        (activity.binding.rvBg.adapter as GoldBGAdapter).onBindViewHolder(tile, 2)
        assertEquals(View.VISIBLE, tile.binding.ivPreview.visibility)
        assertEquals(View.VISIBLE, tile.binding.txtTag.visibility)

        // Picking face 1 stores its position and path right away, before anything is sent to a
        // watch.
        activity.row(1).binding.ivPreview.performClick()
        assertEquals(1, prefs().getInt("selected_analog_pos", 0))
        assertEquals("Analog watch/free/01", prefs().getString("selected_url", ""))

        // Switching to digital flips the preview's mode, records the type, and makes the digital
        // face at position 0 the selected one.
        activity.binding.linDigital.performClick()
        assertFalse(activity.binding.preview.isAnalog)
        assertTrue(prefs().getBoolean("watch_type_digital", false))
        assertEquals("Digital watch/free/00", activity.selectedUrl)
    }

    @Test
    fun premiumTurnsTheProTagOffAndNewFacesSayNew() {
        setPremium(true)
        val activity = open()
        // The premium row fills from the end of the list.
        assertEquals(listOf("Analog watch/free/00", "Analog watch/new/03", "Analog watch/pro/02", "null"), activity.analogSubList)
        // In the premium row, position 1 is the new face 03, which carries the New tag. The pro
        // face at position 2 hides its Pro badge.
        assertEquals("New", activity.row(1).binding.txtTag.text)
        assertEquals(View.GONE, activity.row(2).binding.linPro.visibility)
        // The toolbar's Pro icon is hidden once premium is on.
        assertEquals(View.GONE, activity.binding.imgPro.visibility)
    }

    @Test
    fun theRowKeepsTheSelectedFaceFirst() {
        // Worked case: with 2 stored, the unpaid row is face 02 first, then 00 and 01 in list
        // order, then the "null" slot.
        prefs().setInt("selected_analog_pos", 2)
        val unpaid = open()
        assertEquals(listOf("Analog watch/pro/02", "Analog watch/free/00", "Analog watch/free/01", "null"), unpaid.analogSubList)
    }

    @Test
    fun seeAllReturnsAFaceThatTheSelectorSelects() {
        val activity = open()
        // The see-all tile starts the grid for a result and passes it the whole analog urlList.
        activity.row(3).binding.ivSeeAll.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoldSeeAllWatchFacesActivity::class.java.name, request.intent.component!!.className)
        assertEquals(activity.urlList, request.intent.getStringArrayListExtra("url_list"))

        // Returning path 03 selects that face: its index in urlList, 3, is stored and the face
        // moves to the front of the row.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("path", "Analog watch/new/03"))
        assertEquals(3, prefs().getInt("selected_analog_pos", 0))
        assertEquals("Analog watch/new/03", activity.selectedUrl)
        assertEquals("Analog watch/new/03", activity.analogSubList[0])
    }

    @Test
    fun applyTellsWhyItCannotSend() {
        val activity = open()
        // Before setBluetooth(true), apply stops at the Bluetooth check and shows its dialog.
        activity.binding.txtApply.performClick()
        idle(600)
        assertEquals("Bluetooth is Off", latestDialog()!!.text(R.id.txt_title))

        // This dialog is kept so the test can prove, by identity, that no new dialog appears
        // before the watch check answers.
        val bluetoothOff = latestDialog()
        setBluetooth(true)
        activity.binding.txtApply.performClick()
        idle(600)
        // Nothing is said until the check of the watch has answered.
        assertTrue(bluetoothOff === latestDialog())
        // A watch that is neither connected nor has the app installed yields the not-connected
        // message.
        activity.watchAnswers(connected = false, installed = false)
        assertEquals("Watch Not Connected", latestDialog()!!.text(R.id.txt_title))
    }

    /** Applies the pro face with a watch that has the app: what the connection helper then reports. */
    private fun applyTheProFaceToAWatch(): GoldSelectWatchBGActivity {
        setBluetooth(true)
        val activity = open()
        // Row 2 is the pro face. A connected watch with the app lets apply go on, so what follows
        // depends only on premium.
        activity.row(2).binding.ivPreview.performClick()
        activity.binding.txtApply.performClick()
        idle(600)
        activity.watchAnswers(connected = true, installed = true)
        return activity
    }

    @Test
    fun applyingAProFaceUnpaidOpensTheSubscribeScreen() {
        // Unpaid, the pro face leads to the subscribe screen instead of a send.
        val activity = applyTheProFaceToAWatch()
        assertEquals(GoldSubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWatchRepliesCloseTheLoadingDialogAndStoreTheAppliedFace() {
        setPremium(true)
        val activity = applyTheProFaceToAWatch()
        // The loading dialog must be showing before the reply arrives; otherwise the later
        // assertFalse would prove nothing.
        val loading = activity.goldLoadingDialog!!.getDialog()!!
        settle { loading.isShowing }

        // The reply "donefalse" closes the loading dialog and stores the applied face. Position 2
        // becomes the last analog position, and the last type is recorded as analog.
        watchReplies("donefalse")
        assertFalse(loading.isShowing)
        assertEquals(2, prefs().getInt("selected_analog_last_pos", 0))
        assertFalse(prefs().getBoolean("watch_type_digital_last", true))

        // The reply "info dialog" opens an information dialog with a Close button.
        watchReplies("info dialog")
        assertTrue(latestDialog()!!.isShowing)
        assertEquals("Close", latestDialog()!!.text(R.id.txt_close))
    }

    @Test
    fun moreMenuOpensRatePrivacyAndTutorial() {
        val activity = open()
        // Menu items 1 and 2 each start an activity. Robolectric only records these intents, so
        // they are replayed below to build the screens.
        val opened = listOf(1, 2).map { index ->
            activity.binding.imgMore.performClick()
            val list = shadowOf(activity.application).latestPopupWindow.contentView as android.widget.ListView
            list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
            shadowOf(activity).nextStartedActivity
        }
        // An online device: the active network reaches the internet.
        val network = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Given the captured intent and an online network, the privacy screen loads
        // privacy_policy_url into its WebView.
        val privacy = Robolectric.buildActivity(GoldPrivacyPolicyActivity::class.java, opened[0]).setup().get()
        assertEquals(privacy.getString(R.string.privacy_policy_url),
            shadowOf(privacy.findViewById<android.webkit.WebView>(R.id.wv_privacy)).lastLoadedUrl)
        val tutorial = Robolectric.buildActivity(GoldTutorialActivity::class.java, opened[1]).setup().get()
        // btnOk must close the tutorial.
        tutorial.findViewById<View>(R.id.btnOk).performClick()
        assertTrue(tutorial.isFinishing)
        activity.binding.imgMore.performClick()
        val list = shadowOf(activity.application).latestPopupWindow.contentView as android.widget.ListView
        // Menu item 0 opens the rating dialog rather than starting an activity.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals("Enjoying the app?", latestDialog()!!.text(R.id.txt_title))
    }

    @Test
    fun shareOffersTheStoreLink() {
        val activity = open()
        // Share wraps a share intent in a chooser. Its text must contain the store link built from
        // the package name.
        activity.binding.imgShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(
            "https://play.google.com/store/apps/details?id=" + activity.packageName))
    }

    @Test
    fun backAsksForARatingOnceADayElseCloses() {
        val activity = open()
        // The first back shows the rating dialog and keeps the screen open. Once it is dismissed,
        // the next back finishes the screen.
        activity.onBackPressed()
        assertTrue(latestDialog()!!.isShowing)
        assertFalse(activity.isFinishing)
        latestDialog()!!.dismiss()

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theScreenHearsTheWatchOnlyWhileResumedAndStopsItsClockWhenClosed() {
        val app = RuntimeEnvironment.getApplication()
        // Counts registered receivers of the screen's UpdateReceiver type. The screen should hold
        // exactly one, and only while resumed.
        fun replyReceivers() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is GoldBaseActivity.UpdateReceiver }
        // java.util.Timer names its threads Timer- by default. Taking the set before setup lets
        // timers left by other tests be ignored.
        fun clocks() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()
        val clocksBefore = clocks()
        val screen = Robolectric.buildActivity(GoldSelectWatchBGActivity::class.java).setup()
        // pause, resume, pause ends in the paused state, so no receiver may remain registered.
        screen.pause().resume().pause()
        assertEquals(0, replyReceivers())
        screen.resume()
        assertEquals(1, replyReceivers())
        // The same action without a reply text is ignored.
        app.sendBroadcast(Intent(Intent.ACTION_SEND).setPackage(app.packageName))
        idle()
        // Destroying the screen must end every Timer thread it started. settle waits for those
        // threads to die.
        screen.pause().stop().destroy()
        settle { (clocks() - clocksBefore).isEmpty() }
    }

    @Test
    fun thePrivacyPolicyLoadsWhenRetriedOnceOnline() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        // With no active network, the privacy screen starts offline and shows its retry dialog.
        shadowOf(network).setActiveNetworkInfo(null)
        val privacy = Robolectric.buildActivity(GoldPrivacyPolicyActivity::class.java).setup().get()
        val offline = latestDialog() as androidx.appcompat.app.AlertDialog
        // Restoring the network and its internet capability before pressing the positive button
        // makes the retry load the policy URL.
        shadowOf(network).setActiveNetworkInfo(online)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(privacy.getString(R.string.privacy_policy_url),
            shadowOf(privacy.findViewById<android.webkit.WebView>(R.id.wv_privacy)).lastLoadedUrl)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aResizedPreviewKeepsTheChosenFaceAndComplications() {
        // LEFT set to 1 picks the date drawable for the left value slot, as the check below
        // confirms.
        prefs().setInt("LEFT", 1)
        val preview = open().binding.preview
        val icon = shadowOf(preview.leftValueDrawable).createdFromResId
        assertEquals(R.drawable.date, icon)
        // The background's pixel at mid-width, a quarter of the way down, serves as the face's
        // colour.
        val faceColour = BitmapFactory.decodeStream(preview.context.assets.open("Analog watch/free/00/gold_bg.webp"))
            .let { it.getPixel(it.width / 2, it.height / 4) }
        // Halving the preview's bounds must not reset the left drawable. After drawing, the face
        // colour must still fill more than a quarter of the middle row.
        preview.layout(0, 0, preview.width / 2, preview.height / 2)
        assertEquals(icon, shadowOf(preview.leftValueDrawable).createdFromResId)
        val frame = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(frame))
        assertTrue((0 until frame.width).count { frame.getPixel(it, frame.height / 2) == faceColour } > frame.width / 4)
    }

    @Test
    fun aFaceWhoseDataCannotBeReadLeavesThePreviewAsItWas() {
        val activity = open()
        val before = activity.binding.preview.mHourBitmap
        // A path with no readable data keeps the same hour bitmap instance. The path is still
        // stored as selected, and no screen is started.
        activity.setInPreview("Analog watch/free/missing")
        assertTrue(before === activity.binding.preview.mHourBitmap)
        assertEquals("Analog watch/free/missing", prefs().getString("selected_url", ""))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
