package com.microsoft.clarity.fj

import `in`.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData

/** The quiz presenter: sends the rider's answers (with where the rider is) for scoring. */
interface QuizPresenter : com.microsoft.clarity.qi.Presenter {
    fun c0(chapterId: Int, language: String?, answers: List<AnswerData>, latitude: String, longitude: String)
}
