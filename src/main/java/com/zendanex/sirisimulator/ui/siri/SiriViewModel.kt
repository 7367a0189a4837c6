/*
 * Sits between the screen and a SiriManager: it asks for microphone permission, starts the engines
 * that fit the answer, and copies the manager's LiveData into its own so the view observes only
 * this object. initObservers must be called with the view's lifecycle owner before anything is
 * relayed. The stored permission answer later picks the greeting when the engine reports it is
 * ready.
 */
package com.zendanex.sirisimulator.ui.siri

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendanex.sirisimulator.Permission
import com.zendanex.sirisimulator.PermissionsManager
import com.zendanex.sirisimulator.R

class SiriViewModel : ViewModel() {
    private val TAG: String = "SiriViewModel"

    /**
     * sentenceSiriId holds a string resource id that the view must resolve, not text.
     */
    var sentenceSiri = MutableLiveData<String>()
    var sentenceUser = MutableLiveData<String>()
    var sentenceSiriId = MutableLiveData<Int>()
    var speechState = MutableLiveData<SpeechState>()
    var recognizerState = MutableLiveData<RecognizerState?>()
    var permission = MutableLiveData<Permission?>()
    var siriManager = SiriManager()

    fun onDestroy() {
        Log.d(TAG, "onDestroy")
        siriManager.onDestroy()
    }

    fun requestRecordAudioPermission(
        lifecycleScope: LifecycleCoroutineScope,
        viewLifecycleOwner: LifecycleOwner,
        fragment: Fragment
    ) {
        Log.d(TAG, "requestRecordAudioPermission")
        // The answer comes back through permissionAccepted, which is observed for as long as the
        // view lifecycle lasts.
        val permissionsManager = PermissionsManager().apply {
            requestRecordAudioPermission(lifecycleScope, fragment)
        }
        permissionsManager.permissionAccepted.observe(viewLifecycleOwner) {
            // Stored before any engine starts, so that when onInit later emits SPEECH_INITIALIZED,
            // the check in initObservers already sees the answer.
            permission.value = it
            when (it) {
                Permission.GRANTED -> siriManager.initAudioSettings(fragment.requireContext())
                // Without the permission only speech output is set up, so the assistant can speak
                // but never listens.
                Permission.NOT_GRANTED -> siriManager.initTextToSpeech(fragment.requireContext())
                else -> {
                    //do nothing
                }
            }
        }
    }

    fun initAudioSettings(context: Context, viewLifecycleOwner: LifecycleOwner) {
        Log.d(TAG, "initAudioSettings")
        siriManager.initAudioSettings(context)
    }

    fun startSpeechRecognizer(context: Context) {
        Log.d(TAG, "startSpeechRecognizer")
        siriManager.startSpeechRecognizer(context)
    }

    fun stopSpeechRecognizer() {
        Log.d(TAG, "stopSpeechRecognizer")
        siriManager.stopSpeechRecognizer()
    }

    fun speakOut(text: String) {
        Log.d(TAG, "speakOut")
        siriManager.speakOut(text)
    }

    fun initObservers(viewLifecycleOwner: LifecycleOwner) {
        // SPEECH_ERROR falls to the else branch, so speech errors are not relayed to the view.
        siriManager.speechState.observe(viewLifecycleOwner, { state ->
            when (state) {
                SpeechState.SPEECH_START -> {
                    speechState.value = SpeechState.SPEECH_START
                }
                SpeechState.SPEECH_END -> {
                    speechState.value = SpeechState.SPEECH_END
                }
                SpeechState.SPEECH_INITIALIZED -> {
                    speechState.value = SpeechState.SPEECH_INITIALIZED
                    // For example, with a denied permission the engine's successful init sets
                    // record_permission_alert; a granted or still unanswered request gives
                    // can_i_help_you.
                    if (permission.value == Permission.NOT_GRANTED) {
                        sentenceSiriId.value = R.string.record_permission_alert
                    } else {
                        sentenceSiriId.value = R.string.can_i_help_you
                    }
                }
                else -> {
                    //do nothing
                }
            }
        })

        siriManager.sentenceSiri.observe(viewLifecycleOwner, { value ->
            sentenceSiri.value = value
        })

        siriManager.sentenceUser.observe(viewLifecycleOwner, { value ->
            sentenceUser.value = value
        })

        // Each of the four recognizer states is copied one to one; a null state is dropped.
        siriManager.recognizerState.observe(viewLifecycleOwner, { state ->
            when (state) {
                RecognizerState.RECOGNIZER_START -> {
                    recognizerState.value = RecognizerState.RECOGNIZER_START
                }
                RecognizerState.RECOGNIZER_END -> {
                    recognizerState.value = RecognizerState.RECOGNIZER_END
                }
                RecognizerState.RECOGNIZER_WORD -> {
                    recognizerState.value = RecognizerState.RECOGNIZER_WORD
                }
                RecognizerState.RECOGNIZER_ERROR -> {
                    recognizerState.value = RecognizerState.RECOGNIZER_ERROR
                }
                else -> {
                    //do nothing
                }
            }
        })
    }

}
