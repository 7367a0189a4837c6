package com.zendanex.sirisimulator.model

/**
 * A question and the answer spoken for it; stored by Gson under these field names.
 */
data class QuestionsAnswer(var id: String, var question: String, var answer: String)
