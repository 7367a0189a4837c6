/*
 * Builds the navigation actions from the welcome screen to the questions, Siri and instructions
 * screens. Each function returns an ActionOnlyNavDirections that carries only the action id and no
 * arguments. The private constructor leaves the companion functions as the only way to use this
 * class.
 */
package com.zendanex.sirisimulator.ui.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zendanex.sirisimulator.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToQuestionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_questionsFragment)

    fun actionWelcomeFragmentToSiriFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_siriFragment)

    fun actionWelcomeFragmentToInstructionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_instructionsFragment)
  }
}
