/*
 * Callback the adapter hands to each row to report which question-answer item was tapped.
 */
package com.zendanex.sirisimulator.ui.questions.adapter

import com.zendanex.sirisimulator.model.QuestionsAnswer

interface QuestionAnswerClickListener {
    fun onQuestionAnswerClick(questionsAnswer: QuestionsAnswer)
}
