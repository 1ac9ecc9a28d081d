/*
 * Shows the watch-face URLs passed in by the caller in an animated RecyclerView, highlights the
 * selected one, and returns the tapped entry. onCreate reads the intent extras, builds the adapter
 * in runRecyclerViewAnimation, then marks the selected URL. A tap sets RESULT_OK with "position"
 * and "path" and closes the screen. Back, from the toolbar or the system, first runs the rating
 * check and cancels only when that check returns false.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.nativetemplates.utils.AdsHelper
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldPreferenceBilling
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters.LionWatchBGAdapter
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ActivitySeeAllBinding
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldRateUsUtils

class GoldSeeAllWatchFacesActivity : AppCompatActivity() {
    private var pos: Int = 0
    lateinit var selectedUrl: String
    private lateinit var context: Context

    private lateinit var adapter: LionWatchBGAdapter
    lateinit var binding: ActivitySeeAllBinding


    private lateinit var sharedPreferences: GoldPreferenceBilling


    private var urlList = ArrayList<String>()






    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivitySeeAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdsHelper.loadNativeBannerAdWithoutCallback(this, this,binding.flAds,false)

        context = this
        setSupportActionBar(binding.toolbar)


        supportActionBar?.setDisplayShowTitleEnabled(false)

        sharedPreferences = GoldPreferenceBilling(this)

        // The caller must supply both "url_list" and "selected_url"; if either extra is missing,
        // its !! throws.
        urlList = intent.getStringArrayListExtra("url_list")!!


        // For premium users the list is shown in reverse order. Result positions index this
        // reversed copy; the intent's list keeps its order for a recreated screen.
        if (sharedPreferences.isPremiumEnabled()) {
            urlList = ArrayList(urlList.reversed())
        }

        pos = intent.getIntExtra("selected_pos",0)
        selectedUrl = intent.getStringExtra("selected_url")!!
        Log.d("app", " selected url::$selectedUrl")

        val type = intent.getBooleanExtra("type", true)
        // This runs after selectedUrl is read, because the adapter constructor uses that lateinit
        // field.
        runRecyclerViewAnimation()


        // adapter is only assigned inside runRecyclerViewAnimation, so this call must stay after
        // it.
        adapter.setSelectedUrl(selectedUrl)


    }

    private fun runRecyclerViewAnimation() {

        adapter = LionWatchBGAdapter(
            context,
            selectedUrl,
            urlList,
            object : LionWatchBGAdapter.ItemClickListener {

                override fun itemClick(position: Int) {

                    val intent = Intent()
                    intent.putExtra("position", position)
                    // The position indexes the list as shown. With premium, a list [a, b, c] is
                    // shown as [c, b, a], so tapping position 0 returns path c.
                    intent.putExtra("path", urlList[position])
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })

        val controller = AnimationUtils.loadLayoutAnimation(
            context, R.anim.layout_bottom_to_top_animation
        )
        // The controller is attached and scheduled before the adapter is set, so the first layout
        // of the items plays the bottom-to-top animation.
        binding.rvWatchFaces.layoutAnimation = controller
        adapter.setData(urlList)
        binding.rvWatchFaces.scheduleLayoutAnimation()
        binding.rvWatchFaces.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home arrow goes through onBackPressed, so the rating check runs there
            // too.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        var isRate: Boolean =
            GoldRateUsUtils.initRating(context).check(context, true)
        // When the check returns true the screen stays open; only a false result sends
        // RESULT_CANCELED and closes it.
        if (!isRate) {

            setResult(RESULT_CANCELED, Intent())
            finish()

        }
    }


}
