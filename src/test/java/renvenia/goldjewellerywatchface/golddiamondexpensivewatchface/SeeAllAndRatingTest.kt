/*
 * Exercises the see-all face grid and the rating dialog from the rating library. The grid tests
 * start GoldSeeAllWatchFacesActivity with a list of face paths, then check its tiles and the
 * result a tap returns. The rating tests host the dialog in a live activity, open it through
 * check, and tap stars on its rating bar. They then read the counters the dialog keeps in the
 * "app_rater" shared preferences. Play's review manager is swapped in by reflection, so the test
 * decides when the review flow ends.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import inapp.apprating.ratingdialog.RateUsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSeeAllWatchFacesActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldTutorialActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews.adapters.LionWatchBGAdapter
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldRateUsUtils
import inapp.apprating.ratingdialog.R as RateR

@RunWith(RobolectricTestRunner::class)
class SeeAllAndRatingTest {
    /**
     * These face paths go to the grid as url_list, and the first one is also passed as the
     * selected face.
     */
    private val faces = arrayListOf("Digital watch/free/00", "Digital watch/pro/01", "Digital watch/new/02")

    /**
     * GoldTutorialActivity only serves as a resumed window for the dialogs. setup() drives it
     * through create, start and resume.
     */
    private fun activity(): Activity = Robolectric.buildActivity(GoldTutorialActivity::class.java).setup().get()

    /**
     * Taps the centre of the wanted star. With five equal stars across the bar, star n sits at (n
     * − 0.5)/5 of the width past the left padding. For example, 5 stars on a 500-pixel bar with no
     * padding gives x = 450.
     */
    private fun rate(stars: Float) {
        // The rating dialog must already be showing, so callers idle after check() before calling
        // this.
        val bar = latestDialog()!!.findViewById<View>(RateR.id.ratingBar)
        val x = bar.paddingLeft + (stars - 0.5f) * bar.width / 5
        // A down event followed by an up event at the same point makes a tap. The y position is
        // fixed at 10 pixels into the bar.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10f, 0))
        }
    }

    /**
     * The dialog stores its state here. The tests read rate_count from this file and rewrite
     * launch_date_time in it.
     */
    private fun prefsOfRater(context: Context) = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE)

    @Test
    fun theGridListsTheFacesAndATapReturnsItsPath() {
        val intent = Intent().putStringArrayListExtra("url_list", faces)
            .putExtra("selected_url", faces[0]).putExtra("type", true)
        val screen = Robolectric.buildActivity(GoldSeeAllWatchFacesActivity::class.java, intent).setup().get()
        // RecyclerView only returns holders for bound positions, so the grid must lay out before
        // positions 0 to 2 can be looked up.
        idle(500)
        assertEquals(3, screen.binding.rvWatchFaces.adapter!!.itemCount)
        val holder = screen.binding.rvWatchFaces.findViewHolderForAdapterPosition(2) as LionWatchBGAdapter.WatchBGGridViewHolder
        assertEquals("Pro", holder.binding.txtTag.text)
        assertEquals(View.VISIBLE,
            (screen.binding.rvWatchFaces.findViewHolderForAdapterPosition(0) as LionWatchBGAdapter.WatchBGGridViewHolder)
                .binding.imgSelector.visibility)

        // A tile tap must set RESULT_OK, put the tile's path under "path" and finish. The caller
        // therefore receives faces[2].
        holder.binding.cardMain.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(faces[2], shadowOf(screen).resultIntent.getStringExtra("path"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyListShowsNoTiles() {
        // An empty url_list with an empty selected_url must give an adapter with zero items.
        val intent = Intent().putStringArrayListExtra("url_list", arrayListOf()).putExtra("selected_url", "")
        val screen = Robolectric.buildActivity(GoldSeeAllWatchFacesActivity::class.java, intent).setup().get()
        idle(500)
        assertEquals(0, screen.binding.rvWatchFaces.adapter!!.itemCount)
    }

    @Test
    fun aHighRatingReportsTheReviewFlowWhenItEnds() {
        val activity = activity()
        val heard = mutableListOf<String>()
        val rater = RateUsDialog(activity, object : RateUsDialog.CallBackListener {
            override fun onComplete() { heard += "complete" }
            override fun onSuccess() { heard += "success" }
            override fun onFailure() { heard += "failure" }
        })
        // Play offers a review; its flow runs until the user leaves it.
        val flow = TaskCompletionSource<Void>()
        // Requests come from the library's FakeReviewManager. Launches return the pending task of
        // flow, so the review stays open until flow.setResult is called.
        val play = object : ReviewManager {
            override fun requestReviewFlow() = FakeReviewManager(activity).requestReviewFlow()
            override fun launchReviewFlow(a: Activity, info: ReviewInfo): Task<Void> = flow.task
        }
        // The fields are set by their names, manager and reviewInfo, so renaming them in
        // RateUsDialog breaks this test.
        ReflectionHelpers.setField(rater, "manager", play)
        ReflectionHelpers.setField(rater, "reviewInfo", play.requestReviewFlow().result)
        // Passing false asks whatever the daily and count gates say, as the last test shows.
        // idle(3000) lets the dialog appear.
        rater.check(activity, false)
        idle(3000)
        rate(5f)
        latestDialog()!!.findViewById<View>(RateR.id.btn_rate).performClick()
        // No callback fires while the flow is still running. rate_count reads 1, which is also
        // what an unset key gives.
        assertEquals(emptyList<String>(), heard)
        assertEquals(1, prefsOfRater(activity).getInt("rate_count", 1))
        // Once the flow's task completes, onComplete and then onSuccess arrive, in that order,
        // after the looper runs.
        flow.setResult(null)
        idle()
        assertEquals(listOf("complete", "success"), heard)
    }

    @Test
    fun aLowRatingAsksForFeedbackAndAHighOneCloses() {
        val activity = activity()
        // initRating returns a rater whose check returns true when it shows the dialog.
        assertTrue(GoldRateUsUtils.initRating(activity).check(activity, false))
        idle(3000)
        val dialog = latestDialog()!!
        // Two stars shows the rate-now-or-later row. Pressing rate at that rating switches to the
        // feedback view and sets rate_count to 2.
        rate(2f)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(RateR.id.rate_now_later).visibility)
        dialog.findViewById<View>(RateR.id.btn_rate).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(RateR.id.txt_feedback).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(RateR.id.close).visibility)
        assertEquals(2, prefsOfRater(activity).getInt("rate_count", 1))
        dialog.findViewById<View>(RateR.id.btn_close).performClick()
        assertFalse(dialog.isShowing)

        var completed = 0
        // Only onComplete is counted here; the other two callbacks are ignored.
        val rater = RateUsDialog(activity, object : RateUsDialog.CallBackListener {
            override fun onComplete() { completed++ }
            override fun onSuccess() {}
            override fun onFailure() {}
        })
        rater.check(activity, false)
        idle(3000)
        rate(5f)
        latestDialog()!!.findViewById<View>(RateR.id.btn_rate).performClick()
        // Play's review is not available here, so the flow reports completion and closes.
        assertEquals(1, completed)
        assertFalse(latestDialog()!!.isShowing)
    }

    @Test
    fun theRatingIsAskedAtMostDailyAndNeverAfterNeverOrALowRating() {
        val activity = activity()
        val rater = GoldRateUsUtils.initRating(activity)
        // Passing true applies the gates: the first call shows the dialog, and a second call
        // within a day does not.
        assertTrue(rater.check(activity, true))
        assertFalse("asked again within a day", rater.check(activity, true))

        val prefs = prefsOfRater(activity)
        // Moving launch_date_time back 25 hours, past the one-day gap, lets the next gated check
        // ask again.
        prefs.edit().putLong("launch_date_time", System.currentTimeMillis() - 25 * 3600 * 1000L).commit()
        assertTrue(rater.check(activity, true))
        latestDialog()!!.findViewById<View>(RateR.id.btn_later).performClick()
        // Zeroing launch_date_time lifts the time gate, so only the Later count decides the
        // following checks.
        prefs.edit().putLong("launch_date_time", 0).commit()
        // After Later, four checks pass silently, then it may ask again.
        repeat(4) { assertFalse(rater.check(activity, true)) }
        assertTrue(rater.check(activity, true))

        // Never blocks gated checks for good, even with the time gate cleared. Only an ungated
        // check still shows the dialog.
        latestDialog()!!.findViewById<View>(RateR.id.btn_never).performClick()
        prefs.edit().putLong("launch_date_time", 0).commit()
        assertFalse(rater.check(activity, true))
        assertTrue("asked from the menu whatever the gates", rater.check(activity, false))

        // A stored rate_count of 2, the value a low rating leaves, blocks gated checks even when
        // every other key is gone.
        prefs.edit().clear().putInt("rate_count", 2).commit()
        assertFalse(rater.check(activity, true))
    }
}
