package com.microsoft.clarity.fj

import `in`.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData

/** The quiz screen as its presenter sees it. */
interface QuizView {
    /** The answers were scored. */
    fun c(quizResultData: QuizResultData)

    /** The answers could not be sent. */
    fun d0()
}
