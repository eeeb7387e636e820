/*
 * Checks the quiz result screen as a quiz launches it: a plain host activity calls
 * QuizResultActivity.start, and the intent recorded on its shadow builds the result screen. Both
 * tests share open and sign the rider in first. A failed result shows its score, and its retry
 * button starts ChapterDetailActivity with the quiz's language. A passed result shows its score
 * with a confetti view, and its close button finishes the screen.
 */
package `in`.miberel.gandalf.features.common.gurukul

import `in`.miberel.gandalf.signInRider
import android.app.Activity
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.features.common.gurukul.chapter.ChapterDetailActivity
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData
import `in`.miberel.gandalf.features.common.gurukul.result.QuizResultActivity
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The quiz result as QuizActivity starts it: a failed quiz shows the score, and retry opens the chapter
 * again; a passed one shows the score with confetti, and close leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class QuizResultTest {

    /**
     * Each call builds a new host, so the intent it records is never mixed up with an earlier
     * call's.
     */
    private fun open(pass: Boolean, score: Int, language: String = "en"): QuizResultActivity {
        // QuizActivity starts it from its own activity.
        val quiz = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only records the intent on the host's shadow; no activity runs until it is built
        // below.
        QuizResultActivity.start(quiz, QuizResultData().apply { setPass(pass); setScorePercentage(score) }, 11, language)
        // nextStartedActivity hands back the intent start recorded, so the screen sees exactly the
        // extras start packed.
        return Robolectric.buildActivity(QuizResultActivity::class.java, shadowOf(quiz).nextStartedActivity).setup().get()
    }

    @Test
    fun failedAndPassedResultsShow() {
        signInRider()
        val failed = open(pass = false, score = 50)
        // A score of 50 shows as "50%", the bare percentage with a percent sign.
        assertEquals("50%", failed.findViewById<TextView>(R.id.em_g_z_d).text.toString())
        failed.findViewById<MaterialButton>(R.id.em_g_g3).performClick()
        // The retry click's intent is read from the result screen's own shadow, not the host's.
        assertEquals(ChapterDetailActivity::class.java.name, shadowOf(failed).nextStartedActivity.component?.className)

        val passed = open(pass = true, score = 100)
        assertEquals("100%", passed.findViewById<TextView>(R.id.em_g_z_d).text.toString())
        assertNotNull(passed.findViewById<KonfettiView>(R.id.em_g__af))
        passed.findViewById<MaterialButton>(R.id.em_g__g2).performClick()
        // Close only calls finish; nothing is started.
        assertTrue(passed.isFinishing)
    }

    @Test
    fun retryOpensTheChapterInTheQuizsLanguage() {
        signInRider()
        val failed = open(pass = false, score = 50, language = "hi")
        failed.findViewById<MaterialButton>(R.id.em_g_g3).performClick()
        // The extra key must match the one ChapterDetailActivity reads, or the language check
        // fails.
        assertEquals("hi", shadowOf(failed).nextStartedActivity.getStringExtra("ChapterDetailActivity_language"))
    }
}
