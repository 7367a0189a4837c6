/*
 * Exercises the repository's storage of question and answer pairs through Robolectric's
 * application context. The first load seeds from a locale-specific asset, and later loads read
 * what was saved. A save replaces a pair by id or appends it under a new id, and a delete removes
 * by id. Each test starts from fresh app storage, so each begins with the four seeded pairs.
 */
package com.zendanex.sirisimulator.data

import com.zendanex.sirisimulator.model.QuestionsAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A new repository on each call, so results come from storage rather than from state held by
     * one instance.
     */
    private fun questions() =
        DataRepository(context).loadQuestionsAnwsers(context).map { it.question }

    @Test
    fun firstLoadSeedsFromTheEnglishAssetOnce() {
        assertEquals(listOf("Hello", "How are you", "What is your name", "What's the weather like"), questions())

        // Only the id matters for delete, as the empty question and answer show; id "1" is the
        // first seeded pair, Hello.
        DataRepository(context).deleteQuestionAnwser(context, QuestionsAnswer("1", "", ""))

        // The deleted pair stays gone, so the seed is not reapplied on this second load.
        assertEquals(listOf("How are you", "What is your name", "What's the weather like"), questions())
    }

    @Test
    fun spanishLocaleSeedsFromTheSpanishAsset() {
        val locale = Locale.getDefault()
        // Set before the first load because the seed asset follows the default locale; restored in
        // finally so later tests keep their own.
        Locale.setDefault(Locale("es", "ES"))
        try {
            assertEquals(listOf("Hola", "Qué tal", "Cómo te llamas", "Qué tiempo hace"), questions())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun saveReplacesAKnownIdAppendsANewOneAndDeleteRemovesById() {
        val repository = DataRepository(context)

        // Id "2" is the second seeded pair, so it is replaced at index 1 and the size stays 4.
        val edited = repository.saveQuestionAnwser(context, QuestionsAnswer("2", "How old are you", "Ageless"))
        assertEquals(4, edited.size)
        assertEquals(QuestionsAnswer("2", "How old are you", "Ageless"), edited[1])

        val added = repository.saveQuestionAnwser(context, QuestionsAnswer("new", "Good night", "Sleep well"))
        assertEquals(5, added.size)
        assertEquals("Good night", added[4].question)
        // An unknown id is appended last, at index 4, and the stored pair gets a fresh id instead
        // of "new".
        assertNotEquals("new", added[4].id)

        val deleted = repository.deleteQuestionAnwser(context, QuestionsAnswer("2", "", ""))
        assertEquals(listOf("Hello", "What is your name", "What's the weather like", "Good night"), deleted.map { it.question })
        // A fresh repository loads the same list, proving the delete was written to storage.
        assertEquals(deleted, DataRepository(context).loadQuestionsAnwsers(context))
    }
}
