/*
 * Shows one question-answer item in its row views and makes a tap on the row pass that item to the
 * listener and send an analytics event.
 */
package com.zendanex.sirisimulator.ui.questions.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zendanex.sirisimulator.databinding.ItemQuestionAnswerBinding
import com.zendanex.sirisimulator.model.QuestionsAnswer
import com.zendanex.sirisimulator.utils.AnalyticsUtils

class QuestionsAnswerViewHolder(val itemBinding: ItemQuestionAnswerBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    lateinit var questionAnswer: QuestionsAnswer

    fun bind(newQuestionsAnswer: QuestionsAnswer, listener: QuestionAnswerClickListener) {
        this.questionAnswer = newQuestionsAnswer
        itemBinding.tvQuestion.text = newQuestionsAnswer.question
        itemBinding.tvAnswer.text = newQuestionsAnswer.answer
        setupListener(questionAnswer, listener)
    }

    private fun setupListener(questionAnswer: QuestionsAnswer, listener: QuestionAnswerClickListener) {
        // Each bind sets a new click listener that replaces the old one, so a recycled row always
        // reports the item it was last bound to.
        itemView.setOnClickListener {
            listener.onQuestionAnswerClick(questionAnswer)
            AnalyticsUtils.sendEvent(AnalyticsUtils.CLICK_EDIT_QUESTION_ITEM)
        }
    }
}
