/*
 * Gives every RecognitionListener callback a default body that only writes a debug log line, so an
 * implementer overrides just the callbacks it needs. The TAG is the simple name of the platform
 * RecognitionListener class rather than of this interface, so all of these log lines share that
 * tag.
 */
package com.zendanex.sirisimulator.ui.siri

import android.os.Bundle
import android.speech.RecognitionListener
import android.util.Log

val TAG = RecognitionListener::class.java.simpleName

interface SpeechRecognitionListener : RecognitionListener {
    override fun onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech")
    }

    override fun onBufferReceived(buffer: ByteArray) {
        Log.d(TAG, "onBufferReceived")
    }

    override fun onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech")
    }

    /**
     * Only the integer error code is logged; nothing else is done with it.
     */
    override fun onError(error: Int) {
        Log.d(TAG, "onError: $error")
    }

    override fun onEvent(eventType: Int, params: Bundle) {
        Log.d(TAG, "onEvent")
    }

    override fun onPartialResults(partialResults: Bundle) {
        Log.d(TAG, "onPartialResults")
    }

    override fun onReadyForSpeech(params: Bundle) {
        Log.d(TAG, "onReadyForSpeech")
    }

    override fun onResults(results: Bundle) {
        Log.d(TAG, "onResults")
    }

    override fun onRmsChanged(rmsdB: Float) {
        Log.d(TAG, "onRmsChanged")
    }

}
