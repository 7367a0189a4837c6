/*
 * Shows an editable list of question/answer pairs and sends every edit through the view model,
 * which publishes the whole updated list through LiveData. onViewCreated attaches the adapter
 * first, then the observer and the button listeners, and only then asks for a load, so the first
 * list arrives at an adapter that is already attached. Tapping a row or the add button opens the
 * same modal dialog. Accept saves and delete removes, each by building a new QuestionsAnswer that
 * keeps the original id.
 */
package com.zendanex.sirisimulator.ui.questions

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendanex.sirisimulator.R
import com.zendanex.sirisimulator.databinding.QuestionsFragmentBinding
import com.zendanex.sirisimulator.model.QuestionsAnswer
import com.zendanex.sirisimulator.ui.questions.adapter.QuestionAnswerClickListener
import com.zendanex.sirisimulator.ui.questions.adapter.QuestionsAnswersListAdapter
import com.zendanex.sirisimulator.ui.questions.adapter.VerticalSpaceItemDecoration
import com.zendanex.sirisimulator.utils.AnalyticsUtils

class QuestionsFragment : Fragment(), QuestionAnswerClickListener {

    //region Attributes
    val TAG = "QuestionsFragment"
    private lateinit var binding: QuestionsFragmentBinding
    private val viewModel: QuestionsViewModel by viewModels()
    lateinit var adapter: QuestionsAnswersListAdapter

    //endregion

    //region Fragment life cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        binding = QuestionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // This order is required because setupObserver writes into adapter, a lateinit field that
        // would throw if it were read before this call assigns it.
        setupQuestiosAnswersListAdapter()
        setupObserver()
        setupListeners()
        viewModel.fetchQuestionsAnswers()

        AnalyticsUtils.sendEvent(AnalyticsUtils.SCREEN_EDIT_QUESTIONS)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
    }
    //endregion

    //region Setups
    private fun setupQuestiosAnswersListAdapter() {
        adapter = QuestionsAnswersListAdapter(this)

        val questionsList = binding.questionsList
        questionsList.layoutManager = LinearLayoutManager(questionsList.context)
        questionsList.addItemDecoration(VerticalSpaceItemDecoration(24))
        questionsList.adapter = adapter

        adapter.notifyDataSetChanged()
        questionsList.requestFocus()
    }

    private fun setupObserver() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment lives on. Each emission replaces the adapter's filtered list completely,
        // so every value must be the full list.
        viewModel.questionsAnswersList.observe(viewLifecycleOwner) {

            adapter.questionsAnswersListFiltered.clear()
            adapter.questionsAnswersListFiltered.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupListeners() {

        binding.btnAddQuestion.setOnClickListener {
            // The new entry's id is the current time in milliseconds as a string, and its question
            // and answer are empty, so the dialog opens with blank fields.
            showDialog(QuestionsAnswer(System.currentTimeMillis().toString(), "", ""))
            AnalyticsUtils.sendEvent(AnalyticsUtils.CLICK_ADD_QUESTION)
        }

        binding.ivClose.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    //endregion

    //region QuestionAnswerClickListener
    override fun onQuestionAnswerClick(questionsAnswer: QuestionsAnswer) {
        showDialog(questionsAnswer)
    }
    //endregion

    //region Dialogs
    private fun showDialog(questionsAnswer: QuestionsAnswer) {
        // The dialog is not cancelable, so back presses and outside taps do not close it. Only the
        // three buttons dismiss it, or the lifecycle observer added below.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.view_edit_question)


        val btnAccept = dialog.findViewById<Button>(R.id.btn_accept)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnDelete = dialog.findViewById<Button>(R.id.btn_delete)
        val etQuestion = dialog.findViewById<EditText>(R.id.et_question)
        val etAnswer = dialog.findViewById<EditText>(R.id.et_answer)

        etQuestion.setText(questionsAnswer.question)
        etAnswer.setText(questionsAnswer.answer)

        btnAccept.setOnClickListener {
            // The original id is kept so the repository can match an existing entry. New entries
            // carry the timestamp id set by the add button.
            val answer = QuestionsAnswer(
                questionsAnswer.id,
                etQuestion.text.toString(),
                etAnswer.text.toString()
            )
            viewModel.saveQuestionAnswer(answer)
            dialog.dismiss()
            AnalyticsUtils.sendEvent(AnalyticsUtils.CLICK_ACCEPT_QUESTION)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            AnalyticsUtils.sendEvent(AnalyticsUtils.CLICK_CANCEL_QUESTION)
        }
        btnDelete.setOnClickListener {
            // Delete also sends whatever text is in the fields at that moment, but the id is
            // unchanged from the entry that opened the dialog.
            val answer = QuestionsAnswer(
                questionsAnswer.id,
                etQuestion.text.toString(),
                etAnswer.text.toString()
            )
            viewModel.deleteQuestionAnswer(answer)
            dialog.dismiss()
            AnalyticsUtils.sendEvent(AnalyticsUtils.CLICK_DELETE_QUESTION)
        }

        dialog.show()
        // When the view lifecycle reaches ON_DESTROY, for example on navigation away or a
        // configuration change, the open dialog is dismissed along with the view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }
    //endregion

    companion object {

        /**
         * Returns a new fragment with no arguments.
         */
        fun newInstance(): QuestionsFragment {

            return QuestionsFragment()
        }
    }
}
