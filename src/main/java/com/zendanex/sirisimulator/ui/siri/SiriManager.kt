/*
 * Wraps the platform speech recognizer and text-to-speech engine and turns their callbacks into
 * LiveData values for the view model. initAudioSettings, or initTextToSpeech alone, must run
 * first, because startSpeechRecognizer and speakOut use nullable engines and do nothing while
 * these are unset. Recognizer callbacks set recognizerState and sentenceUser, and the engine's
 * init and utterance callbacks set speechState.
 */
package com.zendanex.sirisimulator.ui.siri

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.util.Locale

class SiriManager : SpeechRecognitionListener, TextToSpeech.OnInitListener {
    private var mIslistening = false
    private var speechRecognizer: SpeechRecognizer? = null
    private var textToSpeech: TextToSpeech? = null
    private val TAG: String = "SiriManager"

    var sentenceSiri = MutableLiveData<String>()
    var sentenceUser = MutableLiveData<String>()
    var sentences: List<String> = ArrayList()
    var speechState = MutableLiveData<SpeechState>()
    var recognizerState = MutableLiveData<RecognizerState>()

    /**
     * Releases both engines; clearing textToSpeech lets a later initTextToSpeech pass its null
     * check and build a new engine.
     */
    fun onDestroy() {
        Log.d(TAG, "onDestroy")
        speechRecognizer?.stopListening()
        speechRecognizer?.destroy()
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    fun initAudioSettings(context: Context) {
        Log.d(TAG, "initAudioSettings")
        initSpeechRecognizer(context)
        initTextToSpeech(context)
    }

    fun initSpeechRecognizer(context: Context) {
        Log.d(TAG, "setupSpeechRecognizer")
        // Registering this object as listener routes the recognizer's results, speech and error
        // events into the overrides below.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context.applicationContext)
        speechRecognizer?.setRecognitionListener(this)
    }

    fun startSpeechRecognizer(context: Context) {
        Log.d(TAG, "startSpeechRecognizer")
        // Asks for free-form dictation in the default locale with up to five ranked hypotheses;
        // onResults keeps only the first.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
        }
        // Does nothing until initSpeechRecognizer has run, since the recognizer is null until
        // then.
        speechRecognizer?.startListening(intent)
    }

    fun stopSpeechRecognizer() {
        Log.d(TAG, "stopSpeechRecognizer")
        speechRecognizer?.stopListening()
    }

    fun speakOut(text: String) {
        Log.d(TAG, "speakOut")

        // QUEUE_FLUSH drops whatever is playing or queued, so each call replaces the previous
        // utterance; the progress listener receives the empty utterance id.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    fun initTextToSpeech(context: Context) {
        Log.d(TAG, "setupTextToSpeech")
        // The null guard keeps the first engine and listener when this runs again.
        if (textToSpeech == null) {
            Log.d(TAG, "setupTextToSpeech - first setup")
            textToSpeech = TextToSpeech(context.applicationContext, this).apply {
                // These progress callbacks are not guaranteed to run on the main thread, so they
                // use postValue rather than setting value.
                this.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {
                        Log.d(TAG, "UtteranceProgressListener - onStart: " + utteranceId)
                        speechState.postValue(SpeechState.SPEECH_START)
                    }

                    override fun onDone(utteranceId: String?) {
                        Log.d(TAG, "UtteranceProgressListener - onDone: " + utteranceId)
                        speechState.postValue(SpeechState.SPEECH_END)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        Log.d(TAG, "UtteranceProgressListener - onError: " + utteranceId)
                        speechState.postValue(SpeechState.SPEECH_ERROR)
                    }
                })
            }
        }
    }

    override fun onResults(results: Bundle) {
        Log.d(TAG, "onResults")
        super.onResults(results)
        // Takes the highest-ranked of the hypotheses requested in startSpeechRecognizer.
        sentenceUser.value =
            results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0).toString()
    }

    override fun onInit(status: Int) {
        Log.d(TAG, "onInit - status: " + status)
        if (status == TextToSpeech.SUCCESS) {
            Log.d(TAG, "onInit - SUCCESS")

            val result = textToSpeech?.setLanguage(Locale.getDefault())
            if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                Log.d(TAG, "onInit - The Language specified is not supported!")
            }
            // Only a SUCCESS status emits SPEECH_INITIALIZED, even when the language check failed,
            // so observers waiting for it hear nothing from a failed engine.
            speechState.value = SpeechState.SPEECH_INITIALIZED
        } else {
            Log.d(TAG, "onInit - Initilization Failed!")
        }
    }

    override fun onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech")
        super.onBeginningOfSpeech()
        recognizerState.value = RecognizerState.RECOGNIZER_START
    }

    override fun onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech")
        super.onEndOfSpeech()
        recognizerState.value = RecognizerState.RECOGNIZER_END
    }

    override fun onError(error: Int) {
        Log.d(TAG, "onEndOfSpeech")
        super.onError(error)
        // The numeric error code is not kept; observers only learn that an error happened.
        recognizerState.value = RecognizerState.RECOGNIZER_ERROR
    }
}
