/*
 * Feeds a RecyclerView of question-answer rows from two lists: the full list and the filtered
 * list. Counting and binding read only the filtered list. getFilter builds a Filter:
 * performFiltering matches questions against the typed text, and publishResults puts that result
 * in as the shown list and redraws every row.
 */
package com.zendanex.sirisimulator.ui.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.sirisimulator.databinding.ItemQuestionAnswerBinding
import com.zendanex.sirisimulator.model.QuestionsAnswer
import java.util.Locale

class QuestionsAnswersListAdapter(private val listener: QuestionAnswerClickListener) : RecyclerView.Adapter<QuestionsAnswerViewHolder>() {

    private lateinit var itemBinding: ItemQuestionAnswerBinding
    private var questionsAnswersList = ArrayList<QuestionsAnswer>()
    /**
     * Starts as the same list object as the full list, so every item shows until a filter result
     * replaces it.
     */
    var questionsAnswersListFiltered: ArrayList<QuestionsAnswer> = questionsAnswersList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionsAnswerViewHolder {
        itemBinding = ItemQuestionAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionsAnswerViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: QuestionsAnswerViewHolder, position: Int) {
        holder.bind(questionsAnswersListFiltered[position], listener)
    }

    override fun getItemCount(): Int = questionsAnswersListFiltered.size

    fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query returns the full list itself, which brings back every item.
                val filteredResult = if (charString.isEmpty()) {
                    questionsAnswersList
                } else {
                    val filteredList = ArrayList<QuestionsAnswer>()
                    for (questionsAnswer in questionsAnswersList) {
                        // The match ignores case under the default locale, so typing "WEATHER"
                        // keeps a question containing "weather".
                        if (questionsAnswer.question.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || questionsAnswer.question.contains(charSequence)) {
                            filteredList.add(questionsAnswer)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filteredResult
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The whole shown list is swapped and every row is redrawn, because no per-item
                // change is worked out.
                questionsAnswersListFiltered = filterResults.values as ArrayList<QuestionsAnswer>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item's id changes when filtering moves it.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a row view is only recycled for the same
        // position, and onCreateViewHolder runs for each new position.
        return position
    }
}
