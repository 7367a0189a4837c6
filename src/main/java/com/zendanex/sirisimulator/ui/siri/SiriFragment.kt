/*
 * Runs a voice-assistant screen where a button tap starts speech recognition through
 * SiriViewModel, and LiveData observers switch the button and voice animation as recognizer and
 * speech states change. When recognition ends, a coroutine waits one second and then looks up the
 * user's sentence in the repository's question list. The match ignores accents and case, and the
 * matching answer, or an error string, is shown and spoken. onViewCreated must create
 * dataRepository before the observers can fire, and binding is set in onCreateView before either
 * runs.
 */
package com.zendanex.sirisimulator.ui.siri

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zendanex.sirisimulator.R
import com.zendanex.sirisimulator.data.DataRepository
import com.zendanex.sirisimulator.databinding.SiriFragmentBinding
import com.zendanex.sirisimulator.utils.AnalyticsUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.Normalizer
import java.util.Locale

class SiriFragment : Fragment() {

    val TAG = "SiriFragment"

    companion object {
        fun newInstance() = SiriFragment()
    }

    /**
     * Set in onCreateView; every observer and click handler reads it, so they rely on the view
     * having been inflated first.
     */
    private lateinit var binding: SiriFragmentBinding

    private val viewModel: SiriViewModel by viewModels()

    private var mIslistening: Boolean = false
    /**
     * Replaced on every showSentence call, so it only holds the most recently started slide-in
     * animation.
     */
    private lateinit var animationHelp: Animation
    private lateinit var dataRepository: DataRepository

    /**
     * Matches runs of characters in the Unicode combining-diacritics block, which NFD
     * normalization splits off from their base letters.
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "onCreateView")

        binding = SiriFragmentBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Created before setupObservers so that the recognizer-end handler can call findAnswer.
        dataRepository = DataRepository(requireContext())

        setupObservers()
        setupListeners()

        requestRecordAudioPermission()

        AnalyticsUtils.sendEvent(AnalyticsUtils.SCREEN_SIRI)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        viewModel.onDestroy()
        super.onDestroy()
    }

    private fun setupObservers() {
        Log.d(TAG, "setupObservers")

        viewModel.initObservers(viewLifecycleOwner)

        viewModel.sentenceSiri.observe(viewLifecycleOwner) {
            Log.d(TAG, "setupObservers - sentence: $it")
            showSentenceSiri(it)
        }
        // This LiveData carries a string resource id, which is resolved with getString before
        // display.
        viewModel.sentenceSiriId.observe(viewLifecycleOwner) {
            Log.d(TAG, "setupObservers - sentenceId: $it")
            showSentenceSiri(getString(it))
        }
        viewModel.sentenceUser.observe(viewLifecycleOwner) {
            Log.d(TAG, "setupObservers - sentence: $it")
            showSentenceUser(it)
        }
        // SPEECH_START only hides the button, and SPEECH_END restores it and hides the voice
        // animation; every other state leaves the views unchanged.
        viewModel.speechState.observe(viewLifecycleOwner) {
            Log.d(TAG, "setupObservers - state: ${it.name}")
            when(it) {
                SpeechState.SPEECH_START -> {
                    binding.btnQuestion.visibility = View.GONE
                }
                SpeechState.SPEECH_END -> {
                    binding.gifVoice.visibility = View.GONE
                    binding.btnQuestion.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        viewModel.recognizerState.observe(viewLifecycleOwner) {
            when(it) {
                RecognizerState.RECOGNIZER_START -> {
                    binding.btnQuestion.visibility = View.GONE
                    binding.gifVoice.visibility = View.VISIBLE
                }
                RecognizerState.RECOGNIZER_END -> {
                    binding.btnQuestion.setImageResource(R.drawable.button_voice)
                    binding.btnQuestion.visibility = View.VISIBLE
                    binding.gifVoice.visibility = View.GONE
                    // Each playback gets its own player, which its completion listener releases.
                    val player = MediaPlayer.create(requireContext(), R.raw.siri_end)
                    player.setOnPreparedListener {
                        player.start()
                    }
                    player.setOnCompletionListener { player.release() }

                    // Launched in the view lifecycle scope, so the lookup is cancelled if the view
                    // is destroyed during the 1000 ms delay; sentenceUser is read after the delay,
                    // and a null value shows nothing.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(1000)
                        viewModel.sentenceUser.value?.let {
                            val answer = findAnswer(it)
                            // findAnswer returns an empty string when no question matches, so this
                            // branch shows the error text instead.
                            if (answer.isEmpty()) {
                                showSentenceSiri(getString(R.string.error_empty_anwser))
                            } else {
                                showSentenceSiri(answer)
                            }
                        }
                    }
                }
                RecognizerState.RECOGNIZER_ERROR -> {
                    binding.btnQuestion.visibility = View.VISIBLE
                    binding.gifVoice.visibility = View.GONE
                    val player = MediaPlayer.create(requireContext(), R.raw.siri_end)
                    player.setOnPreparedListener {
                        player.start()
                    }
                    player.setOnCompletionListener { player.release() }

                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(1000)
                        showSentenceSiri(getString(R.string.error_recognition))
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * Reloads the whole list on every call and compares unaccented, lowercased forms, so "Qué
     * Hora" matches "que hora". The loop never breaks, so when several entries match, the last
     * one's answer wins; with no match it returns "".
     */
    private fun findAnswer(question: String): String {
        var answer = ""
        for (questionAnswers in dataRepository.loadQuestionsAnwsers(requireActivity())) {
            if (question.unaccent() == questionAnswers.question.unaccent()) {
                answer = questionAnswers.answer
            }
        }
        return answer
    }


    private fun requestRecordAudioPermission() {
        Log.d(TAG, "requestRecordAudioPermission")
        // Passes the fragment's own lifecycleScope together with the view lifecycle owner and the
        // fragment itself.
        viewModel.requestRecordAudioPermission(lifecycleScope, viewLifecycleOwner, this)
    }

    /**
     * Every sentence shown here is also passed to speakOut, so error messages are spoken as well.
     */
    private fun showSentenceSiri(sentence: String) {
        Log.d(TAG, "showSentenceSiri - sentence: $sentence")
        binding.tvSentenceSiri.text = sentence
        binding.tvSentenceSiri.visibility = View.VISIBLE

        animationHelp = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_up)
        binding.tvSentenceSiri.startAnimation(animationHelp)
        viewModel.speakOut(sentence)
    }

    /**
     * Unlike showSentenceSiri, this only displays the text and never speaks it.
     */
    private fun showSentenceUser(sentence: String) {
        Log.d(TAG, "showSentenceUser - sentence: $sentence")
        binding.tvSentenceUser.text = sentence
        binding.tvSentenceUser.visibility = View.VISIBLE

        animationHelp = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_up)
        binding.tvSentenceUser.startAnimation(animationHelp)
    }

    private fun initAudioSettings() {
        Log.d(TAG, "setup")

        viewModel.initAudioSettings(requireContext(), viewLifecycleOwner)
    }

    private fun setupListeners() {
        Log.d(TAG, "setupListeners")

        // Hides the button and clears both text views as soon as recognition starts; the button
        // comes back on RECOGNIZER_END, RECOGNIZER_ERROR or SPEECH_END.
        binding.btnQuestion.setOnClickListener {
            viewModel.startSpeechRecognizer(requireContext())
            binding.btnQuestion.visibility = View.GONE
            binding.tvSentenceSiri.text = ""
            binding.tvSentenceUser.text = ""
            val player = MediaPlayer.create(requireContext(), R.raw.siri_start)
            player.setOnPreparedListener {
                player.start()
            }
            player.setOnCompletionListener { player.release() }

            AnalyticsUtils.sendEvent(AnalyticsUtils.CLICK_SIRI_BUTTON)
        }
    }


    // Strips diacritics and lowercases, so questions can be compared loosely
    fun String.unaccent(): String {
        // NFD splits "é" into "e" plus a combining acute accent, which the regex then removes;
        // lowercasing follows the device's default locale.
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "").lowercase(Locale.getDefault())
    }
}
