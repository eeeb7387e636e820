package `in`.miberel.gandalf.features.common.gurukul

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.features.common.gurukul.chapter.ChapterDetailActivity
import `in`.miberel.gandalf.features.common.gurukul.quiz.QuizActivity
import `in`.miberel.gandalf.features.common.gurukul.quiz.QuizOptionAdapter
import `in`.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData
import `in`.miberel.gandalf.features.common.gurukul.reloaded.GurukulChapterListFragment
import `in`.miberel.gandalf.features.common.gurukul.result.QuizResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Gurukul against the backend stand-in: the activity's chapter list shows the assigned chapters and
 * stores the totals; a chapter is read page by page and its quiz answered wrong (fails; retry) and
 * right (passes with its reward), and the list, refreshed on return, shows the chapter passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class GurukulTest {

    /** Picks [option] on [question]'s page, as a tap on its row does. */
    private fun QuizActivity.pick(question: String, option: String) {
        val page = supportFragmentManager.fragments.filterIsInstance<QuizQuestionFragment>().first { it.question.qId == question }
        val options = page.requireView().findViewById<RecyclerView>(R.id.em_g_np)
        val position = (options.adapter as QuizOptionAdapter).options.indexOf(option)
        options.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        options.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Reads the chapter [chapterIntent] opens (each page holds next for its swipe time), starts its
     * quiz, picks the [answers] (question to option) in turn and submits: the result screen.
     */
    private fun readAndAnswer(chapterIntent: Intent, vararg answers: Pair<String, String>): QuizResultActivity {
        val chapter = Robolectric.buildActivity(ChapterDetailActivity::class.java, chapterIntent).setup().get()
        val loading = ShadowDialog.getLatestDialog()
        // Next, once each page's swipe time is up, until the quiz is offered (a chapter read before
        // shows its stored pages first, then again as the backend sends them).
        await("the quiz offered") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            chapter.viewPager.adapter != null && chapter.rightButton.performClick() && ShadowDialog.getLatestDialog() !== loading
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(chapter).nextStartedActivity).setup().get()
        await("the questions") { quiz.questionPager.adapter != null }
        shadowOf(Looper.getMainLooper()).idle()
        answers.forEach { (question, option) ->
            quiz.pick(question, option)
            quiz.nextButton.performClick()
        }
        await("the score") { shadowOf(quiz).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(QuizResultActivity::class.java, shadowOf(quiz).nextStartedActivity).setup().get()
    }

    private fun QuizResultActivity.result() = intent.getSerializableExtra("QuizResultActivity_QUIZ_RESULT") as QuizResultData

    @Test
    fun aChapterIsReadAndItsQuizFailedThenPassed() {
        signInRider()
        val gurukul = Robolectric.buildActivity(GurukulActivity::class.java).setup()
        val list = gurukul.get().supportFragmentManager.fragments.filterIsInstance<GurukulChapterListFragment>().single()
        await("the chapters") { list.chapterAdapter.itemCount == 2 }
        assertEquals(listOf(11, 12), list.chapterAdapter.l().map { it.chapterId })
        assertEquals(1, RiderPreferences.B().completedCount())
        assertEquals(2, RiderPreferences.B().totalCount())

        // The rider chose English before, so the chapter opens without the language sheet.
        com.microsoft.clarity.ti.PreferenceStore.putString("GURUKUL_SELECTED_LANGUAGE", "en")
        list.requireBinding().e.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val failed = readAndAnswer(shadowOf(gurukul.get()).nextStartedActivity, "11-1" to "Only at night", "11-2" to "Within the speed limit")
        assertFalse(failed.result().isPass)
        assertEquals("50%", failed.findViewById<TextView>(R.id.em_g_z_d).text.toString())

        failed.findViewById<View>(R.id.em_g_g3).performClick()
        val passed = readAndAnswer(shadowOf(failed).nextStartedActivity, "11-1" to "On every ride", "11-2" to "Within the speed limit")
        assertTrue(passed.result().isPass)
        assertEquals(50, passed.result().rewardEarned)
        assertEquals("100%", passed.findViewById<TextView>(R.id.em_g_z_d).text.toString())
        passed.findViewById<View>(R.id.em_g__g2).performClick()
        assertTrue(passed.isFinishing)

        // Back on the list, it reloads: the chapter is passed.
        gurukul.pause().resume()
        // The stored chapters show first, then the backend's list with its totals.
        await("the chapter passed") { list.chapterAdapter.l().first { it.chapterId == 11 }.isPassed && RiderPreferences.B().completedCount() == 2 }
    }

    @Test
    fun theLanguageSheetOfAChapterAttemptedBeforeIsKeptWhenTheAppIsLeft() {
        signInRider()
        val gurukul = Robolectric.buildActivity(GurukulActivity::class.java).setup()
        val list = gurukul.get().supportFragmentManager.fragments.filterIsInstance<GurukulChapterListFragment>().single()
        await("the chapters") { list.chapterAdapter.itemCount == 2 }
        // No language chosen yet: chapter 12, with its last attempt, opens the language sheet.
        list.requireBinding().e.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving the app, the screen's saved state (the sheet's chapter with it) goes into a parcel.
        val state = Bundle()
        gurukul.pause().stop().saveInstanceState(state)
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    @Test
    fun aTurnOfThePhoneKeepsOneChapterList() {
        signInRider()
        val gurukul = Robolectric.buildActivity(GurukulActivity::class.java).setup()
        // The activity is recreated, as on a turn of the phone: the restored list is the only one.
        gurukul.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, gurukul.get().supportFragmentManager.fragments.filterIsInstance<GurukulChapterListFragment>().size)
    }
}
