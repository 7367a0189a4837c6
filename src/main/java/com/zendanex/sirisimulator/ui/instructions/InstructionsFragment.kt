/*
 * Shows the instructions layout and pops back to the previous screen when the back arrow is
 * tapped. It records the instructions screen event each time its view is created.
 */
package com.zendanex.sirisimulator.ui.instructions

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zendanex.sirisimulator.databinding.InstructionsFragmentBinding
import com.zendanex.sirisimulator.utils.AnalyticsUtils

class InstructionsFragment : Fragment() {

    val TAG = "InstructionsFragment"
    /**
     * Assigned in onCreateView and read only from onViewCreated onward, which runs after it.
     */
    private lateinit var binding: InstructionsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        binding = InstructionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            // The only way in is the welcome screen's action, so popping returns there.
            findNavController().popBackStack()
        }
        // Sent from onViewCreated, so it is logged again whenever the view is rebuilt, for example
        // after the activity is recreated.
        AnalyticsUtils.sendEvent(AnalyticsUtils.SCREEN_INSTRUCTIONS)
    }
}
