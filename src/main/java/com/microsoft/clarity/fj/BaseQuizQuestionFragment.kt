package com.microsoft.clarity.fj

import androidx.fragment.app.Fragment

/** The base of the quiz's question pages. */
open class BaseQuizQuestionFragment : Fragment()
