package `in`.miberel.gandalf.features.common.gurukul

import `in`.miberel.gandalf.signInRider
import com.microsoft.clarity.fj.n
import com.microsoft.clarity.fj.q
import com.microsoft.clarity.ti.c
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData
import `in`.miberel.gandalf.features.common.gurukul.reloaded.GurukulChapterListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Gurukul against the backend stand-in: the activity's chapter list shows the assigned chapters and
 * stores the totals; a quiz with a wrong answer fails, a right one passes, earns the reward, and the
 * reloaded list shows the chapter passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class GurukulTest {

    private fun answers(vararg keys: Pair<String, String>) = keys.map { (question, key) ->
        AnswerData().apply { chapterId = 11; questionId = question; answerKey = key }
    }

    @Test
    fun chaptersAreListedAndAQuizIsScored() {
        signInRider()
        val activity = Robolectric.buildActivity(GurukulActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<GurukulChapterListFragment>().single()
        await("the chapters") { list.chapterAdapter.itemCount == 2 }
        assertEquals(listOf(11, 12), list.chapterAdapter.l().map { it.chapterId })
        assertEquals(1, c.B().completedCount())
        assertEquals(2, c.B().totalCount())

        var result: QuizResultData? = null
        val presenter = q()
        presenter.attachView(object : n {
            override fun c(quizResultData: QuizResultData) { result = quizResultData }
            override fun d0() = throw AssertionError("the answers were not scored")
        })
        presenter.c0(11, "en", answers("11-1" to "b", "11-2" to "b"), "12.93", "77.62")
        await("the failed score") { result != null }
        assertFalse(result!!.isPass)
        assertEquals(50, result!!.scorePercentage)

        result = null
        presenter.c0(11, "en", answers("11-1" to "b", "11-2" to "a"), "12.93", "77.62")
        await("the passed score") { result != null }
        assertTrue(result!!.isPass)
        assertEquals(100, result!!.scorePercentage)
        assertEquals(50, result!!.rewardEarned)

        list.viewModel.fetchAllChapters()
        await("the chapter passed") { list.chapterAdapter.l().first { it.chapterId == 11 }.isPassed }
        assertEquals(2, c.B().completedCount())
    }
}
