/*
 * Holds the question/answer list for the edit screen and keeps it in step with DataRepository.
 * Each of the three calls runs the repository operation on the caller's thread and publishes the
 * list it returns as the new LiveData value.
 */
package com.zendanex.sirisimulator.ui.questions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zendanex.sirisimulator.data.DataRepository
import com.zendanex.sirisimulator.model.QuestionsAnswer

class QuestionsViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "QuestionsViewModel"
    private val dataRepository = DataRepository(getApplication())
    var questionsAnswersList: MutableLiveData<List<QuestionsAnswer>> = MutableLiveData()

    fun fetchQuestionsAnswers() {
        // Assigning value is only allowed on the main thread, so callers must be on it, as the
        // fragment's click listeners and onViewCreated are.
        questionsAnswersList.value =
            dataRepository.loadQuestionsAnwsers(getApplication())
    }

    fun saveQuestionAnswer(questionsAnswer: QuestionsAnswer) {
        this.questionsAnswersList.value =
            dataRepository.saveQuestionAnwser(getApplication(), questionsAnswer)
    }

    fun deleteQuestionAnswer(questionsAnswer: QuestionsAnswer) {
        this.questionsAnswersList.value =
            dataRepository.deleteQuestionAnwser(getApplication(), questionsAnswer)
    }
}
