/*
 * Inflates the activity's layout, finds the NavHostFragment it holds and gives its controller a
 * graph built in code. The welcome screen is the start destination and declares the graph's only
 * three actions, one each to the questions, voice and instructions screens. Those three screens
 * declare no actions, so they are left only by popping back.
 */
package com.zendanex.sirisimulator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zendanex.sirisimulator.databinding.ActivityMainBinding
import com.zendanex.sirisimulator.ui.instructions.InstructionsFragment
import com.zendanex.sirisimulator.ui.questions.QuestionsFragment
import com.zendanex.sirisimulator.ui.siri.SiriFragment
import com.zendanex.sirisimulator.ui.welcome.WelcomeFragment

/**
 * Launcher activity: hosts the four screens in its NavHostFragment, starting at the welcome screen.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The lookup follows setContentView because the host fragment exists only once the layout
        // is inflated; the cast throws if that view is not a NavHostFragment.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The ids given here must match the ones the fragments and tests navigate by, or navigate
        // and destination checks fail.
        navController.graph = navController.createGraph(startDestination = R.id.welcomeFragment) {
            fragment<WelcomeFragment>(R.id.welcomeFragment) {
                action(R.id.action_welcomeFragment_to_questionsFragment) { destinationId = R.id.questionsFragment }
                action(R.id.action_welcomeFragment_to_siriFragment) { destinationId = R.id.siriFragment }
                action(R.id.action_welcomeFragment_to_instructionsFragment) { destinationId = R.id.instructionsFragment }
            }
            fragment<QuestionsFragment>(R.id.questionsFragment)
            fragment<SiriFragment>(R.id.siriFragment)
            fragment<InstructionsFragment>(R.id.instructionsFragment)
        }
    }
}
