/*
 * Gives a ViewPager one QuizQuestionFragment per question, in list order. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package com.microsoft.clarity.fj

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.miberel.gandalf.features.common.gurukul.chapter.models.QuestionData
import `in`.miberel.gandalf.features.common.gurukul.quiz.QuizQuestionFragment

/** The quiz's pages, one question each, in list order. */
class QuizPagesAdapter(fragmentManager: FragmentManager, private val questions: List<QuestionData>?) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A null list gives zero pages, so getItem is never asked for a position.
     */
    override fun getCount(): Int = questions?.size ?: 0

    override fun getItem(position: Int): Fragment = QuizQuestionFragment.newInstance(questions!![position])
}
