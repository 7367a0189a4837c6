/*
 * Drives the app from launch through each of the welcome screen's three buttons. Each test checks
 * where navigation ends and the ordered analytics event names that every step logs. Every test
 * expects a first launch, so its event list begins with new_user. launchApp resets the cached view
 * model factory, and tap idles the main looper so navigation completes before assertions.
 */
package com.zendanex.sirisimulator

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launchShowsTheWelcomeScreenAndMakesTheUserIdOnFirstLaunchOnly() {
        val application = RuntimeEnvironment.getApplication()
        val activity = launchApp()

        assertEquals(R.id.welcomeFragment, activity.destination())
        assertEquals(listOf("new_user", "screen_welcome"), analyticsEvents())
        // The id is stored under a key of the same name as its preferences file; !! fails the test
        // if the first launch did not create it.
        val uuid = application.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE)
            .getString("PREF_UNIQUE_ID", null)!!
        // Every analytics line must carry the id as a default parameter, not just the new_user
        // event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").all { it.msg.contains("user_uuid=$uuid") })
        // No ad can load in this run, so the welcome screen must log the LoadAdError it receives
        // rather than drop it.
        assertTrue(ShadowLog.getLogsForTag("WelcomeFragment").any { it.msg.startsWith("LoadAdError") })

        // Clearing the log and rerunning the application's onCreate acts as a second start over
        // the same preferences: the stored id must be reused and new_user not sent again.
        ShadowLog.clear()
        (application as SiriSimulatorApplication).onCreate()
        launchApp()

        assertEquals(listOf("screen_welcome"), analyticsEvents())
        // single() also proves exactly one line was logged, and that line still ends with the same
        // id.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg.endsWith("user_uuid=$uuid"))
    }

    @Test
    fun instructionsOpenFromTheirButtonAndTheBackArrowReturns() {
        val activity = launchApp()

        activity.tap(R.id.btn_instructions)

        assertEquals(R.id.instructionsFragment, activity.destination())
        // The instructions text is the first child of the view with id linearLayout; isShown also
        // requires every ancestor to be visible.
        val text = activity.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.instructions_text), text.text.toString())
        assertTrue(text.isShown)
        activity.tap(R.id.iv_back)
        assertEquals(R.id.welcomeFragment, activity.destination())
        // Popping back rebuilds the welcome view, so screen_welcome appears a second time.
        assertEquals(
            listOf("new_user", "screen_welcome", "click_instructions", "screen_instructions", "screen_welcome"),
            analyticsEvents()
        )
    }

    @Test
    fun questionsOpenFromTheirButtonAndCloseReturns() {
        val activity = launchApp()

        activity.tap(R.id.btn_questions_and_answers)
        assertEquals(R.id.questionsFragment, activity.destination())
        activity.tap(R.id.iv_close)

        assertEquals(R.id.welcomeFragment, activity.destination())
        // Closing pops back the same way, so screen_welcome again closes the list; closing logs no
        // event of its own.
        assertEquals(
            listOf("new_user", "screen_welcome", "click_edit_questions", "screen_edit_questions", "screen_welcome"),
            analyticsEvents()
        )
    }

    @Test
    fun theVoiceScreenOpensFromTheStartButton() {
        val activity = launchApp()

        activity.tap(R.id.btn_start)

        assertEquals(R.id.siriFragment, activity.destination())
        assertEquals(listOf("new_user", "screen_welcome", "click_start", "screen_siri"), analyticsEvents())
    }
}
