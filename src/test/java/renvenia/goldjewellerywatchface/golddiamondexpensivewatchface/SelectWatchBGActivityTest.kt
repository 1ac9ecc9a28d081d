package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Activity
import android.content.Intent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldPrivacyPolicyActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSeeAllWatchFacesActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSelectWatchBGActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSubscribeActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldTutorialActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters.GoldBGAdapter
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldBGListenerService

@RunWith(RobolectricTestRunner::class)
class SelectWatchBGActivityTest {

    private fun open(): GoldSelectWatchBGActivity {
        val activity = Robolectric.buildActivity(GoldSelectWatchBGActivity::class.java).setup().get()
        settle { activity.analogSubList.size == 4 && activity.digitalSubList.size == 4 }
        idle(400)
        return activity
    }

    private fun GoldSelectWatchBGActivity.row(position: Int): GoldBGAdapter.MyViewHolder {
        binding.rvBg.scrollToPosition(position)
        idle(20)
        return binding.rvBg.findViewHolderForAdapterPosition(position) as GoldBGAdapter.MyViewHolder
    }

    /** The watch's reply, as the phone's listener service receives it. */
    private fun watchReplies(message: String) {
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
        assertEquals(listOf("Digital watch/free/00", "Digital watch/pro/01", "Digital watch/new/02"), activity.digitalMainList)
        assertTrue(activity.binding.preview.isAnalog)

        // Unpaid: the pro face carries the Pro tag, the see-all tile closes the row.
        assertEquals("Pro", activity.row(2).binding.txtTag.text)
        assertEquals(View.VISIBLE, activity.row(3).binding.ivSeeAll.visibility)

        activity.row(1).binding.ivPreview.performClick()
        assertEquals(1, prefs().getInt("selected_analog_pos", 0))
        assertEquals("Analog watch/free/01", prefs().getString("selected_url", ""))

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
        assertEquals("New", activity.row(1).binding.txtTag.text)
        assertEquals(View.GONE, activity.row(2).binding.linPro.visibility)
        assertEquals(View.GONE, activity.binding.imgPro.visibility)
    }

    @Test
    fun theRowKeepsTheSelectedFaceFirst() {
        prefs().setInt("selected_analog_pos", 2)
        val unpaid = open()
        assertEquals(listOf("Analog watch/pro/02", "Analog watch/free/00", "Analog watch/free/01", "null"), unpaid.analogSubList)
    }

    @Test
    fun seeAllReturnsAFaceThatTheSelectorSelects() {
        val activity = open()
        activity.row(3).binding.ivSeeAll.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoldSeeAllWatchFacesActivity::class.java.name, request.intent.component!!.className)
        assertEquals(activity.urlList, request.intent.getStringArrayListExtra("url_list"))

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("path", "Analog watch/new/03"))
        assertEquals(3, prefs().getInt("selected_analog_pos", 0))
        assertEquals("Analog watch/new/03", activity.selectedUrl)
        assertEquals("Analog watch/new/03", activity.analogSubList[0])
    }

    @Test
    fun applyTellsWhyItCannotSend() {
        val activity = open()
        activity.binding.txtApply.performClick()
        idle(600)
        assertEquals("Bluetooth is Off", latestDialog()!!.text(R.id.txt_title))

        setBluetooth(true)
        activity.binding.txtApply.performClick()
        idle(600)
        assertEquals("Watch Not Connected", latestDialog()!!.text(R.id.txt_title))
    }

    /** Applies the pro face with a watch that has the app: what the connection helper then reports. */
    private fun applyTheProFaceToAWatch(): GoldSelectWatchBGActivity {
        setBluetooth(true)
        val activity = open()
        activity.row(2).binding.ivPreview.performClick()
        activity.isDeviceConnected = true
        activity.isAppInstalled = true
        activity.binding.txtApply.performClick()
        idle(600)
        return activity
    }

    @Test
    fun applyingAProFaceUnpaidOpensTheSubscribeScreen() {
        val activity = applyTheProFaceToAWatch()
        assertEquals(GoldSubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWatchRepliesCloseTheLoadingDialogAndStoreTheAppliedFace() {
        setPremium(true)
        val activity = applyTheProFaceToAWatch()
        val loading = activity.goldLoadingDialog!!.getDialog()!!
        settle { loading.isShowing }

        watchReplies("donefalse")
        assertFalse(loading.isShowing)
        assertEquals(2, prefs().getInt("selected_analog_last_pos", 0))
        assertFalse(prefs().getBoolean("watch_type_digital_last", true))

        watchReplies("info dialog")
        assertTrue(latestDialog()!!.isShowing)
        assertEquals("Close", latestDialog()!!.text(R.id.txt_close))
    }

    @Test
    fun moreMenuOpensRatePrivacyAndTutorial() {
        val activity = open()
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
        val privacy = Robolectric.buildActivity(GoldPrivacyPolicyActivity::class.java, opened[0]).setup().get()
        assertEquals(privacy.getString(R.string.privacy_policy_url),
            shadowOf(privacy.findViewById<android.webkit.WebView>(R.id.wv_privacy)).lastLoadedUrl)
        val tutorial = Robolectric.buildActivity(GoldTutorialActivity::class.java, opened[1]).setup().get()
        tutorial.findViewById<View>(R.id.btnOk).performClick()
        assertTrue(tutorial.isFinishing)
        activity.binding.imgMore.performClick()
        val list = shadowOf(activity.application).latestPopupWindow.contentView as android.widget.ListView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals("Enjoying the app?", latestDialog()!!.text(R.id.txt_title))
    }

    @Test
    fun shareOffersTheStoreLink() {
        val activity = open()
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
        activity.onBackPressed()
        assertTrue(latestDialog()!!.isShowing)
        assertFalse(activity.isFinishing)
        latestDialog()!!.dismiss()

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFaceWhoseDataCannotBeReadLeavesThePreviewAsItWas() {
        val activity = open()
        val before = activity.binding.preview.mHourBitmap
        activity.setInPreview("Analog watch/free/missing")
        assertTrue(before === activity.binding.preview.mHourBitmap)
        assertEquals("Analog watch/free/missing", prefs().getString("selected_url", ""))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
