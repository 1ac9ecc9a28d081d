package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSplashActivity

/**
 * Start example, not a test: launches the phone app as Android would, lets the splash's own start
 * run (the five-second timer, the update check, the purchase check) and shows the screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartPhoneApp {
    @Test
    fun start() {
        // setup() runs create, start and resume, so the splash's own start logic runs before the
        // first screen is saved.
        val splash = Robolectric.buildActivity(GoldSplashActivity::class.java).setup().get()
        splash.screen().saveScreen("phone-1-splash", "the splash screen, as the app starts")
        // Lets the five-second timer fire. Work that runs off the main thread is waited on below.
        idle(5000)
        var next: android.content.Intent? = null
        // The next screen may start only after background checks answer, so this polls until the
        // splash has started one.
        settle { next = shadowOf(splash).nextStartedActivity; next != null }
        // Built from the very intent the splash sent, so its extras reach the next screen.
        val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next)
            .setup().get()
        // Waits until the loading view is no longer shown, so the saved screen holds what was
        // loaded.
        settle { screen.findViewById<android.view.View>(R.id.loadProducts)?.visibility != android.view.View.VISIBLE }
        screen.screen().saveScreen("phone-2-next", "the screen the splash opened: " + screen.javaClass.simpleName)
    }
}
