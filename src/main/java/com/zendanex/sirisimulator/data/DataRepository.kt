/*
 * Keeps the user's question/answer pairs as one Gson JSON string in private SharedPreferences. On
 * the first load the list is seeded from a bundled JSON asset chosen by locale, and later loads
 * read the stored string. Save and delete each reload the whole list, change it in memory, write
 * all of it back with a synchronous commit and return the new list so callers can refresh. One
 * editor is shared by every write, and checking the first-run flag also clears it.
 */
package com.zendanex.sirisimulator.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendanex.sirisimulator.model.QuestionsAnswer
import java.io.IOException
import java.util.Locale

class DataRepository(context: Context) {

    val MY_PREFS_NAME = "MyPrefsFile"
    val KEY_QUESTIONS_LIST = "questions_list"
    val KEY_FIRST_TIME = "first_time"


    val sharedPreferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE)
    val gson = Gson()
    /**
     * Created once and reused; every write below commits right after its put, so no edits are left
     * pending between calls.
     */
    val editor: SharedPreferences.Editor = sharedPreferences.edit()

    /**
     * Defaults to true when the flag was never stored and clears it on that call, so a second call
     * returns false; loadQuestionsAnwsers relies on this to seed from the asset only once.
     */
    fun isFirstTime(): Boolean {
        Log.d("DataRepository", "isFirstTime()")
        val firstTime = sharedPreferences.getBoolean(KEY_FIRST_TIME, true)

        if (firstTime) {
            editor.putBoolean(KEY_FIRST_TIME, false)
            editor.commit()
        }

        return firstTime
    }

    /**
     * Upserts by id: an entry with the same id gets its question and answer replaced, otherwise
     * the item gets a new id and is appended.
     */
    fun saveQuestionAnwser(
        context: Context,
        newQuestionsAnswer: QuestionsAnswer
    ): ArrayList<QuestionsAnswer> {

        Log.d("DataRepository", "saveQuestionAnwser()")

        val questionsAnswerList = ArrayList<QuestionsAnswer>()
        // Loading through loadQuestionsAnwsers means a save on first run seeds the asset list
        // before adding to it.
        questionsAnswerList.addAll(loadQuestionsAnwsers(context))

        if (existsQuestion(context, newQuestionsAnswer, questionsAnswerList)) {
            // Edits the object held in the list, so the change reaches the JSON written below; the
            // passed object itself is not stored.
            val questionAux = getQuestion(context, newQuestionsAnswer.id, questionsAnswerList)
            questionAux?.question = newQuestionsAnswer.question
            questionAux?.answer = newQuestionsAnswer.answer
        } else {
            // The id is the current time in milliseconds as text, set on the caller's object so
            // the caller sees it after the call.
            newQuestionsAnswer.id = System.currentTimeMillis().toString()
            questionsAnswerList.add(newQuestionsAnswer)
        }

        val arrayJson = gson.toJson(questionsAnswerList)
        editor.putString(KEY_QUESTIONS_LIST, arrayJson)
        editor.commit()


        Log.d("DataRepository", "questionsAnswerList: $questionsAnswerList")
        return questionsAnswerList
    }

    /**
     * If the item has no id or no entry matches, nothing is written and the stored list is
     * returned unchanged; it reads preferences directly, so it never seeds from the asset.
     */
    fun deleteQuestionAnwser(
        context: Context,
        currentQuestionsAnswer: QuestionsAnswer
    ): ArrayList<QuestionsAnswer> {

        Log.d("DataRepository", "saveQuestionAnwser()")

        var questionsAnswerList = loadQuestionsFromPreferences(context)

        if (existsQuestion(context, currentQuestionsAnswer, questionsAnswerList)) {
            // The private overload removes matches from this same list in place, which is what
            // gets serialized next.
            deleteQuestionAnwser(context, currentQuestionsAnswer.id, questionsAnswerList)
            val arrayJson = gson.toJson(questionsAnswerList)
            editor.putString(KEY_QUESTIONS_LIST, arrayJson)
            editor.commit()
        }


        Log.d("DataRepository", "questionsAnswerList: $questionsAnswerList")
        return questionsAnswerList
    }

    private fun existsQuestion(
        context: Context,
        questionsAnswer: QuestionsAnswer,
        questionsAnswersList: ArrayList<QuestionsAnswer>
    ): Boolean {
        // A null id counts as not present, so saving such an item takes the append branch.
        if (questionsAnswer.id == null)
            return false

        for (i in questionsAnswersList) {
            if (i.id == questionsAnswer.id)
                return true
        }
        return false
    }

    private fun getQuestion(
        context: Context,
        id: String,
        questionsAnswersList: ArrayList<QuestionsAnswer>
    ): QuestionsAnswer? {
        for (i in questionsAnswersList) {
            if (i.id == id)
                return i
        }
        return null
    }

    private fun deleteQuestionAnwser(
        context: Context,
        id: String,
        questionsAnswersList: ArrayList<QuestionsAnswer>
    ) {
        // Removes every entry with this id, so duplicates all go.
        questionsAnswersList.removeAll { it.id == id }
    }

    fun loadQuestionsAnwsers(context: Context): List<QuestionsAnswer> {

        Log.d("DataRepository", "loadQuestionsAnwsers()")

        // On the first call the asset list is stored, then both paths read it back from
        // preferences the same way.
        if (isFirstTime()) {
            val arrayJson = gson.toJson(loadQuestionsFromsAssets(context))
            editor.putString(KEY_QUESTIONS_LIST, arrayJson)
            editor.commit()
        }

        return loadQuestionsFromPreferences(context)
    }

    private fun loadQuestionsFromsAssets(context: Context): ArrayList<QuestionsAnswer> {

        Log.d("DataRepository", "loadQuestionsFromsAssets()")

        // Gives values such as es_MX, which takes the first branch, or en_US, which takes the
        // second.
        val locale = Locale.getDefault().toString()

        // Spanish locales use the default asset, all others the English one
        val jsonFileString = if (locale.startsWith("es")) {
            getJsonDataFromAsset(context, "questions_answers.json").toString()
        } else {
            getJsonDataFromAsset(context, "questions_answers_en.json").toString()
        }
        // The TypeToken keeps the generic list type at runtime so Gson builds QuestionsAnswer
        // objects.
        val listQuestionsAnswers = object : TypeToken<List<QuestionsAnswer?>?>() {}.type
        return gson.fromJson(jsonFileString, listQuestionsAnswers)
    }

    private fun loadQuestionsFromPreferences(context: Context): ArrayList<QuestionsAnswer> {

        Log.d("DataRepository", "loadQuestionsFromPreferences()")

        // Nothing stored yields the empty default, which becomes a new empty list instead of being
        // parsed.
        var savedQuestions = sharedPreferences.getString(KEY_QUESTIONS_LIST, "")
        var questionsListType = object : TypeToken<ArrayList<QuestionsAnswer?>?>() {}.type
        val questionsAnswerList =
            if (savedQuestions.isNullOrEmpty()) ArrayList<QuestionsAnswer>() else gson.fromJson(
                savedQuestions,
                questionsListType
            )

        return questionsAnswerList
    }


    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {

        Log.d("DataRepository", "getJsonDataFromAsset()")

        val jsonString: String
        try {
            // use closes the reader after the whole file is read as text; an IOException is
            // printed and turned into a null return.
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

}
