package com.microsoft.clarity.ug

/** The QC question adapter under the name the reverse QC screen uses. */
typealias c = QcQuestionAdapter
