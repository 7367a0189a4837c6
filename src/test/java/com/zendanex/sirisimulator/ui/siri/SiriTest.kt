/*
 * Drives the voice screen, opened by the welcome screen's start button, using Robolectric's
 * text-to-speech, recognizer and media player shadows. Each test checks what the screen shows and
 * speaks. Every media player created is recorded, and each source gets a 100 ms duration, so
 * sounds finish while the looper idles. Each test reports SUCCESS to the text-to-speech init
 * listener before checking speech. Whether the microphone permission is granted decides if a
 * recognizer is ever started.
 */
package com.zendanex.sirisimulator.ui.siri

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.zendanex.sirisimulator.R
import com.zendanex.sirisimulator.destination
import com.zendanex.sirisimulator.idle
import com.zendanex.sirisimulator.launchApp
import com.zendanex.sirisimulator.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SiriTest {

    private val players = ArrayList<ShadowMediaPlayer>()

    @Before
    fun media() {
        // A 100 ms duration with no preparation delay lets each sound prepare and reach its end
        // within one idleFor.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Collects each created player in creation order, so the test can check which sounds
        // played.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
    }

    /**
     * Always the most recently created TextToSpeech, so after recreate it is the new screen's
     * instance.
     */
    private fun tts() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openVoiceScreenUntilSpeechIsReady() = launchApp().apply {
        tap(R.id.btn_start)
        // Init is completed by hand here, so the greeting or alert is spoken only after this call.
        tts().onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
    }

    @Test
    fun allowedMicrophoneGreetsThenAnswersKnownQuestionsAndReportsUnknownOnesAndErrors() {
        val locale = Locale.getDefault()
        // A Spanish locale makes the screen use the Spanish seeded pairs and ask the recognizer
        // for es-ES.
        Locale.setDefault(Locale("es", "ES"))
        try {
            allowedMicrophone()
        } finally {
            Locale.setDefault(locale)
        }
    }

    private fun allowedMicrophone() {
        // Granted before the screen opens, so the screen greets the user instead of speaking the
        // permission alert.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openVoiceScreenUntilSpeechIsReady()
        val greeting = activity.getString(R.string.can_i_help_you)
        assertEquals(greeting, activity.text(R.id.tv_sentence_siri))
        assertEquals(greeting, tts().lastSpokenText)

        // One round: tap the question button, check the recognizer intent, then feed a recognized
        // sentence, or a no-match error for null. The one-second idleFor covers the screen's wait
        // before it answers.
        fun ask(sentence: String?) {
            activity.tap(R.id.btn_question)
            val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            val intent = recognizer.lastRecognizerIntent
            assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
            assertEquals(Locale("es", "ES"), intent.getSerializableExtra(RecognizerIntent.EXTRA_LANGUAGE))
            if (sentence == null) {
                recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
            } else {
                recognizer.triggerOnResults(Bundle().apply {
                    putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(sentence))
                })
                recognizer.triggerOnEndOfSpeech()
            }
            idle()
            sentence?.let { assertEquals(it, activity.text(R.id.tv_sentence_user)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        // Differs from the seeded Qué tal in case and accent, yet still gets that pair's answer.
        ask("que TAL")
        // One start sound and one end sound, in that order, and both players ended.
        assertEquals(listOf(R.raw.siri_start, R.raw.siri_end), players.map { it.sourceResId })
        assertTrue(players.all { it.state == ShadowMediaPlayer.State.END })
        // The question button is shown again, ready for the next round.
        assertTrue(activity.findViewById<View>(R.id.btn_question).isShown)
        assertEquals("Muy bien, gracias por preguntar.", activity.text(R.id.tv_sentence_siri))
        assertEquals("Muy bien, gracias por preguntar.", tts().lastSpokenText)

        // No stored question matches, so the empty-answer message is spoken.
        ask("Dónde estoy")
        assertEquals(activity.getString(R.string.error_empty_anwser), tts().lastSpokenText)

        // A recognizer error shows and speaks the recognition error in place of an answer.
        ask(null)
        assertEquals(activity.getString(R.string.error_recognition), activity.text(R.id.tv_sentence_siri))
        assertEquals(activity.getString(R.string.error_recognition), tts().lastSpokenText)
    }

    @Test
    fun refusedMicrophoneOnlyStartsSpeechAndSpeaksTheAlert() {
        // No permission is granted in this test, so the microphone counts as refused.
        val activity = openVoiceScreenUntilSpeechIsReady()

        val alert = activity.getString(R.string.record_permission_alert)
        assertEquals(alert, activity.text(R.id.tv_sentence_siri))
        assertEquals(alert, tts().lastSpokenText)
        // Without the permission no recognizer is ever created.
        assertEquals(null, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // Passes only if tapping the question button with the permission refused does not throw.
        activity.tap(R.id.btn_question)
    }

    @Test
    fun leavingWithinASecondOfTheQuestionDropsTheAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openVoiceScreenUntilSpeechIsReady()
        activity.tap(R.id.btn_question)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).run {
            triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Hola")) })
            triggerOnEndOfSpeech()
        }
        idle()

        // Leaving right after the question means the one-second answer step runs only after the
        // screen is gone; the test passes only if that leaves navigation on the welcome screen.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.welcomeFragment, activity.destination())
    }

    @Test
    fun theVoiceScreenStillSpeaksAfterTheActivityIsRecreated() {
        val activity = openVoiceScreenUntilSpeechIsReady()

        // recreate builds a new activity and screen, whose new TextToSpeech must be initialised
        // again.
        activity.recreate()
        idle()
        tts().onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
        // The old screen's teardown must not have shut down the instance the new screen uses.
        assertFalse(tts().isShutdown)
        // No permission was granted, so the recreated screen speaks the permission alert.
        assertEquals(activity.getString(R.string.record_permission_alert), tts().lastSpokenText)
    }
}
