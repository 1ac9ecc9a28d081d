/*
 * Runs the launch sequence: a five-second countdown while an app-open ad loads, the ad if one is
 * ready, an update check, and then a purchase query that picks the next screen. Each stage starts
 * the next from its callback: onFinish calls startMainActivity, which calls checkUpdate. An
 * available update goes through InAppUpdate and onActivityResult before checkSubscription, and the
 * billing callbacks finally call startActivity. goldPreferenceBilling is assigned in
 * startMainActivity and used by every later stage, so this order must hold.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.nativetemplates.utils.BaseApplication
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldPreferenceBilling
import inappupdate.updateimmediate.updateflexible.InAppUpdate
import inappupdate.updateimmediate.updateflexible.Type

class GoldSplashActivity : AppCompatActivity() {

    private val LOG_TAG = "GoldSplashActivity"
    /**
     * This is the countdown length in seconds; createTimer multiplies it by 1000, so 5 gives a
     * 5000 ms timer with 1000 ms ticks.
     */
    private val COUNTER_TIME = 5L
    private var secondsRemaining: Long = 0
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var goldPreferenceBilling: GoldPreferenceBilling
    private lateinit var billingClient: BillingClient
    private var countDownTimer: CountDownTimer? = null

    companion object {
        private const val RC_APP_UPDATE = 123
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        createTimer(COUNTER_TIME)



    }

    private fun createTimer(seconds: Long) {


        // The load starts before the countdown, so the ad has the full countdown to load before
        // onFinish tries to show it.
        BaseApplication.getAppOpenAdManager().loadAd(this)
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds left: 4300 ms gives 4 + 1 = 5, and 300 ms gives 0 + 1
                // = 1.
                secondsRemaining = millisUntilFinished / 1000 + 1
            }

            override fun onFinish() {
                secondsRemaining = 0
                (application as? BaseApplication)?.showAdIfAvailable(this@GoldSplashActivity) {
                    startMainActivity()
                }
                    ?:run {
                        Log.e(LOG_TAG, "Failed to cast application to BaseApplication.")
                        startMainActivity()
                    }

            }
        }.start()
    }

    private fun startMainActivity() {

        // Both lateinit fields are first assigned here, so checkUpdate, checkSubscription and
        // startActivity rely on this method running first.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        goldPreferenceBilling = GoldPreferenceBilling(this)


        // Copies the last saved digital and analog positions into the current selection keys,
        // using 0 when nothing was saved.
        var lastDPos = goldPreferenceBilling.getInt(
            "selected_digital_last_pos",
            0
        )
        var lastAPos = goldPreferenceBilling.getInt(
            "selected_analog_last_pos",
            0
        )


        goldPreferenceBilling.setInt("selected_digital_pos", lastDPos)
        goldPreferenceBilling.setInt("selected_analog_pos", lastAPos)


        checkUpdate()

    }

    private fun startActivity() {
        // The flag read here is the one checkSubscription just stored. If the purchase query
        // failed or the service disconnected, it is the earlier stored value.
        if (goldPreferenceBilling.isPremiumEnabled()) {
            val intent = Intent(this@GoldSplashActivity, GoldSelectWatchBGActivity::class.java)
            startActivity(intent)
        } else {
            val goldSubscribeActivity = Intent(this, GoldSubscribeActivity::class.java)
            goldSubscribeActivity.putExtra("FROM", "Splash")

            startActivity(goldSubscribeActivity)
        }
    }


    private fun checkUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Only UPDATE_AVAILABLE leads to the update screen; any other availability, or a failed
        // task, goes on to the purchase check.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                // An update is available: hand over to the update screen.
                startInAppUpdateActivity()
            } else {
                checkSubscription()
            }
            Log.e("update", " addOnSuccessListener ")

        }

        appUpdateInfoTask.addOnFailureListener { exception ->
            // Handle failure.
            checkSubscription()
        }
    }

    private fun startInAppUpdateActivity() {
        val intent = Intent(this, InAppUpdate::class.java).apply {
            // Ask the update screen for a flexible update.
            putExtra("key", Type.FLEXIBLE)
        }
        // The outcome comes back to onActivityResult under RC_APP_UPDATE.
        startActivityForResult(intent, RC_APP_UPDATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash that is left or recreated during the countdown starts nothing.
        countDownTimer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_APP_UPDATE) {
            // RESULT_OK goes on to the purchase check. For any other code the splash closes only
            // when the returned data has "from" equal to 123456; otherwise it still checks
            // purchases.
            when (resultCode) {
                RESULT_OK -> {
                    checkSubscription()
                }

                else -> {
                    if (data != null) {
                        if (data.getIntExtra("from", 0) == 123456) {
                            finish()
                        } else {
                            checkSubscription()
                        }
                    } else {
                        checkSubscription()
                    }
                }
            }
        }


    }

    private fun checkSubscription() {


        // Create and configure the billing client
        val finalBillingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { _, _ ->
            }
            .build()


        // Start billing client connection

        billingClient = finalBillingClient
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.e("onBillingSetup", "onBillingSetupFinished: ")

                // The setup result is not checked; the query's own response code decides whether
                // the premium flags are rewritten.
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build()
                ) { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Handle the purchases here
                        val hasNonConsumableItem = purchases.any {
                            // Any one purchased item marks premium: [PENDING, PURCHASED] gives
                            // true. An empty list, or one with only pending items, gives false and
                            // resets the flags to 0.
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                        if (hasNonConsumableItem) {
                            goldPreferenceBilling.setIsPremiumEnabled(true)
                            goldPreferenceBilling.setPremium(1)
                        } else {
                            goldPreferenceBilling.setIsPremiumEnabled(false)
                            goldPreferenceBilling.setPremium(0)
                        }
                        // runOnUiThread ensures the next screen starts on the main thread,
                        // whichever thread runs this callback.
                        this@GoldSplashActivity.runOnUiThread{
                            startActivity()
                        }
                    } else {
                        // Handle the error
                        this@GoldSplashActivity.runOnUiThread {
                            startActivity()
                        }
                    }
                }
                Log.e("update", " onBillingSetupFinished ")

            }




            override fun onBillingServiceDisconnected() {
                Log.e("update", " onBillingServiceDisconnected ")
                // A lost connection skips the purchase query, so the next screen opens with the
                // stored premium flag.
                this@GoldSplashActivity.runOnUiThread{
                    startActivity()
                }
            }

        })
        // The next screen opens once, from the billing callbacks above.
        Log.e("update", " startConnection ")



    }


}
