/*
 * Shows the welcome screen and starts loading an interstitial ad before the layout is inflated. It
 * then wires three buttons that each navigate to another screen and log a click event, and it logs
 * a screen-view event once the view exists. The ad loads asynchronously, and its callback shows
 * the ad only if the fragment is still resumed when loading ends. The binding field is lateinit
 * and is assigned in onCreateView, so setupListeners must run after that point, which
 * onViewCreated provides.
 */
package com.zendanex.sirisimulator.ui.welcome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zendanex.sirisimulator.databinding.WelcomeFragmentBinding
import com.zendanex.sirisimulator.utils.AnalyticsUtils

class WelcomeFragment : Fragment() {

    private lateinit var binding: WelcomeFragmentBinding
    /**
     * Holds the most recently loaded ad; it is reset to null when a load fails.
     */
    private var interstitialAd: InterstitialAd? = null

    val TAG = WelcomeFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        // This runs before inflation and calls requireContext, which works here because the
        // fragment is already attached when onCreateView runs.
        initAds()
        binding = WelcomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initAds() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            requireContext(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd = ad
                    // Shown as soon as loading finishes, unless the user has left this screen or
                    // the app by then.
                    if (isResumed) ad.show(requireActivity())
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // run lets the AnalyticsUtils constants and sendEvent be referenced without qualification.
        AnalyticsUtils.run {
            sendEvent(SCREEN_WELCOME)
        }
    }

    private fun setupListeners() {
        Log.d(TAG, "setupListeners")
        binding.run {
            btnInstructions.setOnClickListener {
                // Each click navigates first and then sends exactly one click event.
                findNavController().navigate(
                    WelcomeFragmentDirections.actionWelcomeFragmentToInstructionsFragment()
                )
                AnalyticsUtils.run {
                    sendEvent(CLICK_INSTRUCTIONS)
                }
            }
            btnQuestionsAndAnswers.setOnClickListener {
                findNavController().navigate(
                    WelcomeFragmentDirections.actionWelcomeFragmentToQuestionsFragment()
                )
                AnalyticsUtils.run {
                    sendEvent(CLICK_EDIT_QUESTIONS)
                }
            }
            btnStart.setOnClickListener {
                findNavController().navigate(
                    WelcomeFragmentDirections.actionWelcomeFragmentToSiriFragment()
                )
                AnalyticsUtils.run {
                    sendEvent(CLICK_START)
                }
            }
        }
    }

}
