/*
 * Drives the question list screen, reached through the welcome screen's button, and checks three
 * things: the rows shown, the add and edit dialog, and what storage holds afterwards. Rows are
 * read from the RecyclerView's attached children. The h800dp configuration gives enough height to
 * lay out all seeded rows at once. stored() reads through a new repository, so a pass means the
 * change reached storage and not just the adapter. The Dialog helpers act on ShadowDialog's latest
 * dialog: they fill its two fields and tap its buttons. Each tap idles the main looper so clicks,
 * dismissals and list updates finish before the next assertion.
 */
package com.zendanex.sirisimulator.ui.questions

import android.app.Activity
import android.app.Dialog
import android.widget.EditText
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.sirisimulator.R
import com.zendanex.sirisimulator.analyticsEvents
import com.zendanex.sirisimulator.data.DataRepository
import com.zendanex.sirisimulator.idle
import com.zendanex.sirisimulator.launchApp
import com.zendanex.sirisimulator.tap
import com.zendanex.sirisimulator.ui.questions.adapter.QuestionsAnswersListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class QuestionsTest {

    /**
     * The four pairs seeded on first load, in stored order.
     */
    private val seeded = listOf("Hello", "How are you", "What is your name", "What's the weather like")

    private fun openQuestions(): Activity = launchApp().apply { tap(R.id.btn_questions_and_answers) }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.questions_list)

    /**
     * Only laid-out children are read, so a row scrolled off screen would be missed; that is why
     * the screen height is raised.
     */
    private fun Activity.rows() = list().let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_question).text.toString() }
    }

    private fun stored() = RuntimeEnvironment.getApplication().let { context ->
        DataRepository(context).loadQuestionsAnwsers(context).map { it.question to it.answer }
    }

    /**
     * Targets the row by adapter position; !! fails the test if that position has no view holder
     * laid out.
     */
    private fun Activity.tapRow(position: Int): Dialog {
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.fill(question: String, answer: String) {
        findViewById<EditText>(R.id.et_question).setText(question)
        findViewById<EditText>(R.id.et_answer).setText(answer)
    }

    private fun Dialog.tap(id: Int) {
        findViewById<TextView>(id).performClick()
        idle()
    }

    @Test
    fun firstUseShowsTheSeededPairsAndChangesStayAfterReopening() {
        val activity = openQuestions()
        assertEquals(seeded, activity.rows())

        // The add button opens the same dialog with empty fields.
        activity.tap(R.id.btn_add_question)
        ShadowDialog.getLatestDialog().run {
            assertEquals("", findViewById<EditText>(R.id.et_question).text.toString())
            fill("Good night", "Sleep well")
            tap(R.id.btn_accept)
            assertFalse(isShowing)
        }
        assertEquals(seeded + "Good night", activity.rows())
        // last() is the appended pair, showing the answer was stored along with the question.
        assertEquals("Sleep well", stored().last().second)

        // Closing and reopening builds the list anew, so the added row must come from storage.
        activity.tap(R.id.iv_close)
        activity.tap(R.id.btn_questions_and_answers)
        assertEquals(seeded + "Good night", activity.rows())
        // drop(4) skips new_user, screen_welcome, click_edit_questions and screen_edit_questions
        // from opening the screen. What remains is the add and accept clicks, screen_welcome from
        // closing, and the reopen pair.
        assertEquals(
            listOf("click_add_question", "click_accept_question", "screen_welcome", "click_edit_questions", "screen_edit_questions"),
            analyticsEvents().drop(4)
        )
    }

    @Test
    fun tappingARowEditsThatPairInPlace() {
        val activity = openQuestions()

        // Row 1 is the second seeded pair, and the dialog opens prefilled with its stored question
        // and answer.
        activity.tapRow(1).run {
            assertEquals("How are you", findViewById<EditText>(R.id.et_question).text.toString())
            assertEquals("Very well, thanks for asking.", findViewById<EditText>(R.id.et_answer).text.toString())
            fill("How old are you", "Ageless")
            tap(R.id.btn_accept)
        }

        assertEquals(listOf("Hello", "How old are you", "What is your name", "What's the weather like"), activity.rows())
        assertEquals("How old are you" to "Ageless", stored()[1])
        // Still four pairs: editing replaces the pair in place instead of appending one.
        assertEquals(4, stored().size)
    }

    @Test
    fun deleteRemovesThePairAndCancelChangesNothing() {
        val activity = openQuestions()

        // Cancel must discard the typed text, leaving both list and storage as seeded.
        activity.tapRow(0).run {
            fill("Changed", "Changed")
            tap(R.id.btn_cancel)
            assertFalse(isShowing)
        }
        assertEquals(seeded, activity.rows())
        assertEquals(seeded, stored().map { it.first })

        // A single tap on delete removes the first pair, Hello, from both the list and storage.
        activity.tapRow(0).tap(R.id.btn_delete)
        assertEquals(seeded.drop(1), activity.rows())
        assertEquals(seeded.drop(1), stored().map { it.first })
    }

    @Test
    fun theFilterNarrowsRowsToQuestionsContainingTheTextIgnoringCase() {
        val activity = openQuestions()
        val adapter = activity.list().adapter as QuestionsAnswersListAdapter

        // On a phone this runs on the filter's own thread: it only works the results out, and the list
        // shown changes when they are published on the main thread. Robolectric runs both in filter().
        Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
            .apply { isAccessible = true }.invoke(adapter.getFilter(), "wHAT")
        // If performFiltering changed the shown list itself, the count would already be 2 here,
        // and on a phone that change would happen off the main thread.
        assertEquals(4, adapter.itemCount)

        // wHAT matches What regardless of case; only the two questions containing it remain, in
        // their original order.
        adapter.getFilter().filter("wHAT")
        idle()
        assertEquals(listOf("What is your name", "What's the weather like"), activity.rows())

        // An empty constraint brings back all four rows.
        adapter.getFilter().filter("")
        idle()
        assertEquals(seeded, activity.rows())
    }
}
