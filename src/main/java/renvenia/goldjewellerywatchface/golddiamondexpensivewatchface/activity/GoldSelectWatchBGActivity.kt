/*
 * Drives the screen where the user picks a watch-face background from the app's bundled assets,
 * previews it and sends it to a paired Wear OS watch. Asset paths are listed into two full lists,
 * urlList for analog and digitalMainList for digital. Each is cut down to a short strip list that
 * feeds one shared GoldBGAdapter, and the persisted "watch_type_digital" flag decides which strip
 * the adapter shows. A tap in the strip, a pick in the see-all screen and a tab switch all end the
 * same way: an index into the full list is saved to preferences, the preview is redrawn and
 * selectedUrl is updated. Applying runs an asynchronous watch connection check whose callbacks set
 * flags on the main thread, then polls those flags before choosing a dialog, the subscribe screen,
 * an "Already applied" toast or passDataToWear.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.nativetemplates.utils.AdsHelper

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldCommonDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters.GoldBGAdapter
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldConnectionHelper
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldOnWatchState
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldRateUsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class-wide suppression silences deprecation warnings from the calls and overrides below.
 */
@Suppress("DEPRECATION")
class GoldSelectWatchBGActivity : GoldBaseActivity() {

    /**
     * When true, the next loadAnalogData or loadDigitalData call that finds its lists filled only
     * reconciles the strip with the current selection instead of rebuilding it, and resets the
     * flag. Since onResume calls loadAnalogData first, that call uses up the flag when both analog
     * lists are non-empty, and loadDigitalData then rebuilds its strip normally.
     */
    private var isFromResult: Boolean = false;
    /**
     * Single adapter shared by both watch types; its data is swapped between analogSubList and
     * digitalSubList. It stays null until setUpBackgroundAdapter runs in onCreate, which happens
     * before any click or load can reach it.
     */
    private var backgroundSelectionAdapter: GoldBGAdapter? = null
    private lateinit var context: Context

    /**
     * Every analog asset path, in the order free, pro, new as listed by loadData. Indexes stored
     * under selected_analog_pos point into this list, so the order must stay the same between runs
     * for a saved index to name the same face.
     */
    val urlList = ArrayList<String>()
    /**
     * Digital counterpart of urlList; entries named "new" inside the free and pro folders are left
     * out.
     */
    val digitalMainList = ArrayList<String>()

    /**
     * Strip list: the selected path first, then at most two other paths, then the literal string
     * "null" as the last entry, so it holds at most four entries.
     */
    val analogSubList = ArrayList<String>()
    /**
     * Same shape as analogSubList, built from digitalMainList.
     */
    val digitalSubList = ArrayList<String>()

    /** Runs the asset loads; cancelled with the screen. */
    private val assetLoadScope = MainScope()


    /**
     * Receives the path picked in GoldSeeAllWatchFacesActivity, which is launched from
     * seeAllFaces. Only RESULT_OK is handled; any other result leaves the selection untouched.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data

            // The returned path must be an entry of the list sent as url_list for the current
            // type, because the index found here is used directly to read that list.
            val pos: Int

            if (goldPreferenceBilling.getBoolean(
                    "watch_type_digital", false
                )
            ) {
                pos = digitalMainList.indexOf(data!!.getStringExtra("path"))
            } else {
                pos = urlList.indexOf(data!!.getStringExtra("path"))

            }

            if (goldPreferenceBilling.getBoolean(
                    "watch_type_digital", false
                )
            ) {
                digitalSelectedIndex = pos

                goldPreferenceBilling.setInt(
                    "selected_digital_pos", digitalSelectedIndex
                )
                setInPreview(digitalMainList[digitalSelectedIndex])
                goldPreferenceBilling.getString(
                    "selected_url",
                    digitalMainList[digitalSelectedIndex]
                )

                selectedUrl = digitalMainList[digitalSelectedIndex]
            } else {
                selectedAnalogIndex = pos

                goldPreferenceBilling.setInt(
                    "selected_analog_pos", selectedAnalogIndex
                )
                setInPreview(urlList[selectedAnalogIndex])
                goldPreferenceBilling.getString(
                    "selected_url",
                    urlList[selectedAnalogIndex]
                )

                selectedUrl = urlList[selectedAnalogIndex]
            }

            // If the pick is not already on the strip, it takes slot 0 and replaces the previous
            // first entry. Example: with the strip [A, B, C, "null"], picking E gives [E, B, C,
            // "null"], while picking B leaves the strip as it is and only moves the highlight.
            if (goldPreferenceBilling.getBoolean(
                    "watch_type_digital", false
                )
            ) {
                if (!digitalSubList.contains(
                        digitalMainList[digitalSelectedIndex]
                    )
                ) {
                    digitalSubList[0] = digitalMainList[digitalSelectedIndex];
                    backgroundSelectionAdapter!!.updateData(digitalSubList, false)
                }
                backgroundSelectionAdapter!!.updateSelectedUrl(digitalMainList[digitalSelectedIndex])
            } else {
                if (!analogSubList.contains(
                        urlList[selectedAnalogIndex]
                    )
                ) {
                    analogSubList[0] = urlList[selectedAnalogIndex];
                    backgroundSelectionAdapter!!.updateData(analogSubList, false)
                }
                backgroundSelectionAdapter!!.updateSelectedUrl(urlList[selectedAnalogIndex])
            }
        }
    }

    /**
     * The layout holds several panels; this screen hides the complication panel and the alternate
     * toolbars so only the background picker and the main toolbar show. setUpBackgroundAdapter
     * runs before any click can arrive, because the listeners below dereference the adapter with
     * !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AdsHelper.loadNativeAdWithoutCallback(this, this, binding.flAds, false)
        context = this;
        binding.linearLayout.visibility = View.GONE
        binding.llComplication.visibility = View.GONE
        binding.llMAin.visibility = View.VISIBLE

        binding.toolbarc.visibility = View.GONE
        binding.toolbars.visibility = View.GONE
        binding.toolbar.visibility = View.VISIBLE

        setUpBackgroundAdapter()


        // Switching to digital restores the saved digital index, swaps the strip data and persists
        // watch_type_digital = true, so later callbacks and loads follow the digital branch.
        // digitalMainList must already be filled by loadData, since the index is read straight
        // from it.
        binding.linDigital.setOnClickListener {
            binding.linDigital.isSelected = true
            binding.linAnalog.isSelected = false


            digitalSelectedIndex =
                goldPreferenceBilling.getInt(
                    "selected_digital_pos", 0
                )
            backgroundSelectionAdapter!!.updateData(digitalSubList, true)
            selectedUrl = digitalMainList[digitalSelectedIndex]
            backgroundSelectionAdapter!!.updateSelectedUrl(digitalMainList[digitalSelectedIndex])
            goldPreferenceBilling.setBoolean("watch_type_digital", true)

            setInPreview(digitalMainList[digitalSelectedIndex])


        }
        // Mirror of the digital tab: the saved analog index and analogSubList are restored, and
        // the type flag is stored as false.
        binding.linAnalog.setOnClickListener {
            binding.linDigital.isSelected = false
            binding.linAnalog.isSelected = true

            selectedAnalogIndex =
                goldPreferenceBilling.getInt(
                    "selected_analog_pos", 0
                )

            backgroundSelectionAdapter!!.updateData(analogSubList, true)
            backgroundSelectionAdapter!!.updateSelectedUrl(urlList[selectedAnalogIndex])

            goldPreferenceBilling.setBoolean("watch_type_digital", false)
            selectedUrl = urlList[selectedAnalogIndex]
            setInPreview(urlList[selectedAnalogIndex])


        }
        binding.imgMore.setOnClickListener {

            showMoreOptionPopup(it)

        }
        binding.txtApply.setOnClickListener {
            applyWatchFace(it)
        }
        // Also reached through performClick from applyWatchFace when a locked face is chosen
        // without premium.
        binding.imgPro.setOnClickListener {

            startActivity(Intent(this, GoldSubscribeActivity::class.java))

        }
        // Shares a Play Store link built from this package name through the system chooser. Any
        // exception while starting it is swallowed, so the click then does nothing.
        binding.imgShare.setOnClickListener {
            val appName: String = resources.getString(R.string.app_name)

            val shareLink =
                "https://play.google.com/store/apps/details?id=" + this.packageName + "\n\n"

            val shareBody = "\nLet me recommend you this awesome application\n\n" + shareLink
            try {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_SUBJECT, appName)
                i.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(i, "choose one"))
            } catch (e: Exception) {
            }
        }
        // The shortcut screen and the complication screen both receive the analog path and index,
        // even when the digital type is selected.
        binding.relShortcut.setOnClickListener {
            val intent = Intent(context, GoldShortcutActivity::class.java)
            intent.putExtra("selected_url_list", urlList[selectedAnalogIndex])
            intent.putExtra("selected_pos", selectedAnalogIndex)
            startActivity(intent)
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this)
        }

        binding.relComplication.setOnClickListener {
            val intent = Intent(context, GoldComplicationActivity::class.java)
            intent.putExtra("selected_url_list", urlList[selectedAnalogIndex])
            intent.putExtra("selected_pos", selectedAnalogIndex)
            startActivity(intent)
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this)
        }
    }

    /**
     * Starts the wearable check and, 500 ms later, decides what to do from the flags its callbacks
     * leave behind. Each callback posts to the main looper, and decide runs through
     * View.postDelayed on the same thread. As a result, these flags are read and written here only
     * on the main thread.
     */
    private fun applyWatchFace(it: View) {

        // Set before the check starts so that decide keeps waiting even if it runs before any
        // callback. Every callback path below clears it.
        isConnectionCheckPending = true
        connectionHelper.checkIfWearableConnected(this, object : GoldConnectionHelper.Callback {
            override fun success(nodeId: String) {
                Handler(Looper.getMainLooper()).post {

                    // verifyInstallation reports through one of three methods, and whichever fires
                    // clears the pending flag. isWearAppInstalled treats the watch as connected
                    // whatever its status, while isWearConnected leaves isAppInstalled as it was.
                    connectionHelper.verifyInstallation(object : GoldOnWatchState {
                        override fun isWearAppInstalled(status: Boolean) {
                            log("app", "isWearAppInstalled :: $status")
                            isDeviceConnected = true
                            isAppInstalled = status
                            isConnectionCheckPending = false
                        }

                        override fun isWearConnected(status: Boolean) {
                            log("app", "isWearConnected :: $status")
                            isDeviceConnected = status
                            isConnectionCheckPending = false
                        }

                        override fun connectedAndInstalled() {
                            isAppInstalled = true
                            isDeviceConnected = true
                            isConnectionCheckPending = false
                        }

                    })
                }
            }

            // A failed check marks the watch as neither connected nor installed, which leads
            // decide to the Watch Not Connected dialog once Bluetooth is on.
            override fun failed(message: String) {
                Handler(Looper.getMainLooper()).post {
                    isAppInstalled = false
                    isDeviceConnected = false
                    isConnectionCheckPending = false
                }
            }

        })
        // Give the connection check time to report before deciding what to show; until it has
        // answered, look again every 100 ms.
        fun decide() {
            // Bluetooth is tested before the pending flag, so with Bluetooth off the dialog shows
            // at once and polling stops, even while the check is still running.
            if (!isBluetoothConnected()) {


                GoldCommonDialog.showDialog(context, "Bluetooth is Off", "Kindly turn on Bluetooth from settings",
                    "OK", "CANCEL", false,
                    object : GoldCommonDialog.LogoDialogCallBack {
                        override fun positive() {

                        }

                        override fun negative() {

                        }

                    })
            } else if (isConnectionCheckPending) {
                it.postDelayed(::decide, 100)
            } else if (!isDeviceConnected) {
                GoldCommonDialog.showDialog(context, "Watch Not Connected",
                    "Wear OS Watch not connected with device", "OK", "CANCEL", false,
                    object : GoldCommonDialog.LogoDialogCallBack {
                        override fun positive() {
                        }

                        override fun negative() {}
                    })
            } else if (!isAppInstalled) {
                // Of the three dialogs, only this one acts on a button: its positive callback asks
                // connectionHelper to open the store on the watch. The callbacks of the other two
                // are empty.
                GoldCommonDialog.showDialog(context,
                    "Not Installed on Watch Side",
                    "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch",
                    "INSTALL",
                    "CANCEL",
                    true,
                    object : GoldCommonDialog.LogoDialogCallBack {
                        override fun positive() {
                            connectionHelper.openPlayStoreOnWearDevicesWithoutAppNew()
                        }

                        override fun negative() {
                        }

                    })
            } else {

                // The type is judged from the path in selectedUrl rather than from the tab flag;
                // every path in digitalMainList starts with "Digital watch".
                if (selectedUrl.contains("Digital watch")) {

                    // With premium, any face may be sent. It counts as already applied when the
                    // entry at the saved last digital position equals the current one and the
                    // current type flag equals the saved last type. Example: if
                    // selected_digital_last_pos is 2, digitalSelectedIndex is 2 and both type
                    // values match, a toast shows instead of sending.
                    if (goldPreferenceBilling.isPremiumEnabled()) {
                        Log.d("MainActivity", "  is analog premiumed")

                        if (digitalMainList[goldPreferenceBilling.getInt(
                                "selected_digital_last_pos",
                                0
                            )] == digitalMainList[digitalSelectedIndex] && goldPreferenceBilling.getBoolean(
                                "watch_type_digital",
                                false
                            ) == goldPreferenceBilling.getBoolean(
                                "watch_type_digital_last", true
                            )
                        ) {
                            Toast.makeText(this, "Already applied", Toast.LENGTH_SHORT).show()

                        } else {

                            passDataToWear(digitalMainList[digitalSelectedIndex])
                        }

                    } else {
                        // Without premium, a path containing "pro" or "new" anywhere, such as one
                        // from the pro or new folder, opens the subscribe screen instead of
                        // applying.
                        if (digitalMainList[digitalSelectedIndex].contains(
                                "pro"
                            ) || digitalMainList[digitalSelectedIndex].contains("new")
                        ) {
                            binding.imgPro.performClick()
                        } else {

                            if (digitalMainList[goldPreferenceBilling.getInt(
                                    "selected_digital_last_pos",
                                    0
                                )] == digitalMainList[digitalSelectedIndex] && goldPreferenceBilling.getBoolean(
                                    "watch_type_digital",
                                    false
                                ) == goldPreferenceBilling.getBoolean(
                                    "watch_type_digital_last", true
                                )
                            ) {
                                Toast.makeText(this, "Already applied", Toast.LENGTH_SHORT).show()
                            } else {
                                passDataToWear(digitalMainList[digitalSelectedIndex])
                            }
                        }
                    }
                } else {

                    // The analog check compares the entry at the saved last analog position with
                    // selectedUrl. Example: with the analog tab selected and no last type stored,
                    // false is compared with the default true, so the face is sent even if it sits
                    // at position 0.
                    if (goldPreferenceBilling.isPremiumEnabled()) {
                        Log.d("MainActivity", "  is analog premiumed")

                        if (urlList[goldPreferenceBilling.getInt(
                                "selected_analog_last_pos",
                                0
                            )] == selectedUrl && goldPreferenceBilling.getBoolean(
                                "watch_type_digital",
                                false
                            ) == goldPreferenceBilling.getBoolean(
                                "watch_type_digital_last", true
                            )
                        ) {
                            Toast.makeText(this, "Already applied", Toast.LENGTH_SHORT).show()

                        } else {

                            passDataToWear(urlList[selectedAnalogIndex])
                        }

                    } else {
                        // Same lock rule as the digital branch: a path containing "pro" or "new"
                        // sends the user to the subscribe screen.
                        if (urlList[selectedAnalogIndex].contains(
                                "pro"
                            ) || urlList[selectedAnalogIndex].contains("new")
                        ) {
                            binding.imgPro.performClick()
                        } else {

                            if (urlList[goldPreferenceBilling.getInt(
                                    "selected_analog_last_pos",
                                    0
                                )] == urlList[selectedAnalogIndex] && goldPreferenceBilling.getBoolean(
                                    "watch_type_digital",
                                    false
                                ) == goldPreferenceBilling.getBoolean(
                                    "watch_type_digital_last", true
                                )
                            ) {
                                Toast.makeText(this, "Already applied", Toast.LENGTH_SHORT).show()
                            } else {
                                passDataToWear(urlList[selectedAnalogIndex])
                            }
                        }
                    }
                }
            }

        }
        // The first look waits 500 ms so that a quick check can answer before any dialog shows.
        it.postDelayed(::decide, 500)


    }


    /**
     * Re-reads from preferences on every resume: premium state, the complication toggle, the four
     * corner shortcuts and both strips.
     */
    override fun onResume() {
        super.onResume()
        binding.scrollView.scrollY = 0

        Log.d(
            "ButterflySelectWatchBgActivity",
            "isRemoveAd:: " + goldPreferenceBilling.isPremiumEnabled()
        )

        if (goldPreferenceBilling.isPremiumEnabled()) {
            binding.imgPro.visibility = View.GONE
        }
        binding.preview.isComplicationVisible(
            goldPreferenceBilling.getBoolean("toggle_button_complication_status", false)
        )
        // Each corner has its own default, from 1 to 4, when nothing is stored. A stored negative
        // value skips the setter, so that corner keeps what the preview already shows.
        val topLeft = goldPreferenceBilling.getInt("TOP_LEFT", 1)
        if (topLeft >= 0) binding.preview.setTopLeft(getShortCutType(topLeft))
        val topRight = goldPreferenceBilling.getInt("TOP_RIGHT", 2)
        if (topRight >= 0) binding.preview.setTopRight(getShortCutType(topRight))
        val bottomLeft = goldPreferenceBilling.getInt("BOTTOM_LEFT", 3)
        if (bottomLeft >= 0) binding.preview.setBottomLeft(getShortCutType(bottomLeft))
        val bottomRight = goldPreferenceBilling.getInt("BOTTOM_RIGHT", 4)
        if (bottomRight >= 0) binding.preview.setBottomRight(getShortCutType(bottomRight))


        // The adapter is normally created by onCreate before onResume; this check only guards that
        // order.
        if (backgroundSelectionAdapter != null) {
            backgroundSelectionAdapter!!.updatePremiumStatus(
                goldPreferenceBilling.isPremiumEnabled()
            )
        }

        // Read before the loads so that the tab highlight and the index restored below match the
        // stored type.
        val isDigitalWatch = goldPreferenceBilling.getBoolean("watch_type_digital", false)



        // Both types are loaded on every resume: the analog list also feeds the complication and
        // shortcut screens, which read urlList whatever type is selected.
        loadAnalogData();
        loadDigitalData()


        // Only the index of the current type is restored here. A full load started by loadData
        // runs its coroutine later, after onResume returns, because MainScope dispatches through
        // Dispatchers.Main. That coroutine therefore sees the index read below, while a
        // synchronous rebuild in loadAnalogData or loadDigitalData has already used the index held
        // before.
        if (isDigitalWatch) {
            binding.linDigital.isSelected = true
            binding.linAnalog.isSelected = false

            digitalSelectedIndex =
                goldPreferenceBilling.getInt("selected_digital_pos", 0)
        } else {
            binding.linDigital.isSelected = false
            binding.linAnalog.isSelected = true

            selectedAnalogIndex =
                goldPreferenceBilling.getInt("selected_analog_pos", 0)
        }
        val icons = resources.obtainTypedArray(R.array.complication_icon)
        val icon_ids = IntArray(icons.length())

        for (i in icon_ids.indices) {
            icon_ids[i] = icons.getResourceId(i, 0)
        }
        icons.recycle()
    }

    /**
     * Fills one full list from the assets and rebuilds its strip: "Digital" selects the digital
     * lists, and any other value selects the analog ones. The selected index for that type must
     * lie inside the new full list, because it is read directly to put the selected face first.
     * The adapter is updated only when the stored type matches, so loading the hidden type doesn't
     * replace what the strip shows.
     */
    private fun loadData(from: String) {


        if (from == "Digital") {

            assetLoadScope.launch {
                //digital data in list
                digitalMainList.clear()

                // The lists are shared with the UI, so they are cleared and filled on its thread.
                withContext(Dispatchers.Main) {

                    // Folders are listed in the order free, pro, new, so free faces take the
                    // lowest indexes and new ones the highest. Entries named "new" inside free and
                    // pro are skipped; the analog listing below has no such filter.
                    assets.list("Digital watch/free")?.forEach {
                        if (it != "new") {
                            digitalMainList.add("Digital watch/free/$it")
                        }
                    }
                    assets.list("Digital watch/pro")?.forEach {
                        if (it != "new") {
                            digitalMainList.add("Digital watch/pro/$it")
                        }
                    }
                    assets.list("Digital watch/new")?.forEach {
                        digitalMainList.add("Digital watch/new/$it")
                    }

                    if (digitalSubList != null) {
                        digitalSubList.clear()
                    }
                    // Premium walks from the end down to index 1 and non-premium from index 0 up;
                    // both skip the selected index and stop at three entries. Example: with ten
                    // faces and index 4 selected, the strip is [4, 9, 8, "null"] with premium and
                    // [4, 0, 1, "null"] without, by index. Index 0 reaches a premium strip only
                    // when it is the selected one.
                    if (goldPreferenceBilling.isPremiumEnabled()) {
                        digitalSubList.add(digitalMainList[digitalSelectedIndex])
                        for (index in digitalMainList.size - 1 downTo 1) {
                            if (index != digitalSelectedIndex) {
                                if (digitalSubList.size < 3) {
                                    digitalSubList.add(digitalMainList[index])
                                } else {
                                    break
                                }
                            }
                        }
                        // The "null" string ends the strip whatever the list size; a single face
                        // gives [face, "null"].
                        digitalSubList.add("null")
                    } else {
                        digitalSubList.add(digitalMainList[digitalSelectedIndex])
                        for (index in digitalMainList.indices) {
                            if (index != digitalSelectedIndex) {
                                if (digitalSubList.size < 3) {
                                    digitalSubList.add(digitalMainList[index])
                                } else {
                                    break
                                }
                            }
                        }
                        digitalSubList.add("null")
                    }


                }
                // Runs after withContext returns, still on the main thread, once the lists are
                // complete.
                if (goldPreferenceBilling.getBoolean("watch_type_digital", false)) {

                    backgroundSelectionAdapter!!.updateData(digitalSubList, false)
                    backgroundSelectionAdapter!!.updateSelectedUrl(digitalMainList[digitalSelectedIndex])

                }


            }


        } else {

            // Analog counterpart: urlList is rebuilt from the same three folders with no name
            // filter.
            assetLoadScope.launch {
                //analog data in list
                urlList.clear()

                withContext(Dispatchers.Main) {
                    assets.list("Analog watch/free")?.forEach {
                        urlList.add("Analog watch/free/$it")
                    }

                    assets.list("Analog watch/pro")?.forEach {

                        urlList.add("Analog watch/pro/$it")

                    }


                    assets.list("Analog watch/new")?.forEach {

                        urlList.add("Analog watch/new/$it")

                    }

                    if (analogSubList != null) {
                        analogSubList.clear()
                    }

                    // Same strip rule as the digital branch: the selected face first, two more
                    // taken from the end with premium or from the start without, then "null".
                    if (goldPreferenceBilling.isPremiumEnabled()) {
                        analogSubList.add(urlList[selectedAnalogIndex])
                        for (index in urlList.size - 1 downTo 1) {
                            if (index != selectedAnalogIndex) {
                                if (analogSubList.size < 3) {
                                    analogSubList.add(urlList[index])
                                } else {
                                    break
                                }
                            }
                        }
                        analogSubList.add("null")
                    } else {
                        analogSubList.add(urlList[selectedAnalogIndex])
                        for (index in urlList.indices) {
                            if (index != selectedAnalogIndex) {
                                if (analogSubList.size < 3) {
                                    analogSubList.add(urlList[index])
                                } else {
                                    break
                                }
                            }
                        }
                        analogSubList.add("null")
                    }


                }
                if (!goldPreferenceBilling.getBoolean("watch_type_digital", false)) {
                    backgroundSelectionAdapter!!.updateData(analogSubList, false)
                    backgroundSelectionAdapter!!.updateSelectedUrl(urlList[selectedAnalogIndex])
                }


            }
        }


    }

    /**
     * Builds an overflow popup anchored to the tapped view, themed with R.style.PopupMenu and
     * forced to show item icons. Rate, privacy policy and tutorial are handled by returning true;
     * any other item returns false.
     */
    private fun showMoreOptionPopup(it: View) {

        val wrapper: Context =
            ContextThemeWrapper(context, R.style.PopupMenu)
        val popupMenu = MenuBuilder(wrapper)
        MenuInflater(wrapper).inflate(R.menu.menu_more, popupMenu)

        val menuHelper = MenuPopupHelper(wrapper, popupMenu, it)

        menuHelper.setForceShowIcon(true)

        popupMenu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                val menuId = item.itemId

                if (menuId == R.id.action_rate) {
                    // The rating helper's check receives false here and true from onBackPressed;
                    // what it shows depends on GoldRateUsUtils.
                    GoldRateUsUtils.initRating(context).check(context, false)
                    return true
                }
                if (menuId == R.id.action_pp) {

                    startActivity(Intent(context, GoldPrivacyPolicyActivity::class.java))

                    return true
                }
                if (menuId == R.id.action_info) {
                    startActivity(Intent(context, GoldTutorialActivity::class.java))
                    return true
                }
                return false
            }

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
        menuHelper.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any load still queued, so its coroutine can't write the lists
        // or call the adapter after the activity is destroyed.
        assetLoadScope.cancel()
    }

    /**
     * Back leaves the app only when the rating helper's check returns false; finishAffinity then
     * finishes this activity and those below it in the task with the same affinity. This override
     * does not call super.
     */
    override fun onBackPressed() {

        if (!GoldRateUsUtils.initRating(context).check(context, true)) {

            finishAffinity()
        }

    }


    /**
     * Chooses between a full asset load and a rebuild of the strip from lists already in memory.
     * An empty urlList or analogSubList sends it to loadData; otherwise the asset folders are not
     * read again.
     */
    private fun loadAnalogData() {

        Log.d("SelectWatchBGActivity", ":: loadAnalogData ")

        if (analogSubList.size == 0 || urlList.size == 0 ) {
            loadData("Analog")
            Log.d("SelectWatchBGActivity", ":: load data ")
        } else {
            // After a returned selection only the strip is reconciled: a missing pick takes slot
            // 0, as in the startForResult handler, and the highlight is moved.
            if (isFromResult) {
                isFromResult = false
                if (!goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                ) {


                    if (!analogSubList.contains(urlList[selectedAnalogIndex])) {
                        analogSubList[0] = urlList[selectedAnalogIndex];
                        backgroundSelectionAdapter!!.updateData(analogSubList, false)
                    }
                    backgroundSelectionAdapter!!.updateSelectedUrl(urlList[selectedAnalogIndex])

                }
            } else {

                // Rebuilds the strip from the existing urlList with the same rule as loadData,
                // except that premium is read here as getPremium() == 1 rather than through
                // isPremiumEnabled().
                if (analogSubList != null) {
                    analogSubList.clear()
                }


                //analog data in list
                if (goldPreferenceBilling.getPremium() == 1) {
                    analogSubList.add(urlList[selectedAnalogIndex])
                    for (index in urlList.size - 1 downTo 1) {
                        if (index != selectedAnalogIndex) {
                            if (analogSubList.size < 3) {
                                analogSubList.add(urlList[index])
                            } else {
                                break
                            }
                        }
                    }
                    analogSubList.add("null")
                } else {
                    analogSubList.add(urlList[selectedAnalogIndex])
                    for (index in urlList.indices) {
                        if (index != selectedAnalogIndex) {
                            if (analogSubList.size < 3) {
                                analogSubList.add(urlList[index])
                            } else {
                                break
                            }
                        }
                    }
                    analogSubList.add("null")
                }
                // The list is rebuilt whatever the type, so a later tab switch finds it ready, but
                // the adapter receives it only when analog is the stored type.
                if (!goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                ) {

                    backgroundSelectionAdapter!!.updateData(analogSubList, false)
                    backgroundSelectionAdapter!!.updateSelectedUrl(urlList[selectedAnalogIndex])

                }
            }
        }


    }

    /**
     * Digital counterpart of loadAnalogData, working on digitalMainList, digitalSubList and
     * digitalSelectedIndex; an empty list on either side triggers a full load.
     */
    private fun loadDigitalData() {
        if (digitalSubList.size == 0 || digitalMainList.size == 0) {
            loadData("Digital")
        } else {
            if (isFromResult) {
                isFromResult = false

                if (goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                ) {
                    if (!digitalSubList.contains(digitalMainList[digitalSelectedIndex])) {
                        digitalSubList[0] = digitalMainList[digitalSelectedIndex];
                        backgroundSelectionAdapter!!.updateData(digitalSubList, false)
                    }
                    backgroundSelectionAdapter!!.updateSelectedUrl(urlList[selectedAnalogIndex])

                }
            } else {
                if (digitalSubList != null) {
                    digitalSubList.clear()
                }

                // Same premium test and strip rule as the analog rebuild: selected first, up to
                // two more, then "null".
                if (goldPreferenceBilling.getPremium() == 1) {
                    digitalSubList.add(digitalMainList[digitalSelectedIndex])

                    for (index in digitalMainList.size - 1 downTo 1) {
                        if (index != digitalSelectedIndex) {

                            if (digitalSubList.size < 3) {
                                digitalSubList.add(digitalMainList[index])
                            } else {
                                break
                            }
                        }
                    }
                    digitalSubList.add("null")
                } else {
                    digitalSubList.add(digitalMainList[digitalSelectedIndex])

                    for (index in digitalMainList.indices) {
                        if (index != digitalSelectedIndex) {

                            if (digitalSubList.size < 3) {
                                digitalSubList.add(digitalMainList[index])
                            } else {
                                break
                            }
                        }
                    }
                    digitalSubList.add("null")

                }

                // Pushed to the adapter only when digital is the stored type.
                if (goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                ) {

                    backgroundSelectionAdapter!!.updateData(digitalSubList, false)
                    backgroundSelectionAdapter!!.updateSelectedUrl(digitalMainList[digitalSelectedIndex])

                }
            }

        }

    }


    /**
     * Creates the single strip adapter with a horizontal layout and wires its two callbacks:
     * setItem for a tapped face and seeAllFaces for opening the full list.
     */
    private fun setUpBackgroundAdapter() {
        binding.rvBg.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        backgroundSelectionAdapter = GoldBGAdapter(this, 1, false)

        backgroundSelectionAdapter!!.onItemClickListener(object : GoldBGAdapter.OnBgClick {
            // setItem receives a path from the strip and looks it up in the full list of the
            // stored type to get the index that is saved and previewed. The path must belong to
            // that list, since the index is used directly.
            override fun setItem(dirItem: String) {

                if (goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                ) {
                    digitalSelectedIndex = digitalMainList.indexOf(dirItem)

                    goldPreferenceBilling.setInt(
                        "selected_digital_pos", digitalSelectedIndex
                    )
                    setInPreview(digitalMainList[digitalSelectedIndex])
                    goldPreferenceBilling.setString(
                        "selected_url",
                        digitalMainList[digitalSelectedIndex]
                    )

                    selectedUrl = digitalMainList[digitalSelectedIndex]

                } else {
                    selectedAnalogIndex = urlList.indexOf(dirItem)

                    goldPreferenceBilling.setInt(
                        "selected_analog_pos", selectedAnalogIndex
                    )
                    setInPreview(urlList[selectedAnalogIndex])
                    goldPreferenceBilling.getString(
                        "selected_url",
                        urlList[selectedAnalogIndex]
                    )
                    selectedUrl = urlList[selectedAnalogIndex]

                }


            }

            // Sends the current selection, the type flag and the whole list of the current type;
            // the pick from that screen comes back through startForResult. selected_pos carries
            // the analog index for either type.
            override fun seeAllFaces() {


                val intent = Intent(this@GoldSelectWatchBGActivity, GoldSeeAllWatchFacesActivity::class.java)
                intent.putExtra("selected_pos", selectedAnalogIndex)
                intent.putExtra("selected_url", selectedUrl)
                intent.putExtra(
                    "type", goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                )

                if (goldPreferenceBilling.getBoolean(
                        "watch_type_digital", false
                    )
                ) {
                    intent.putStringArrayListExtra("url_list", digitalMainList)
                } else intent.putStringArrayListExtra("url_list", urlList)

                startForResult.launch(intent)
                AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this@GoldSelectWatchBGActivity)


            }


        })
        // Attached after the listener is set, so no click can reach an adapter without its
        // callbacks.
        binding.rvBg.adapter = backgroundSelectionAdapter

    }
}
