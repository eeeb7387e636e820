package com.microsoft.clarity.language

/** The language picker bottom sheet, under the name the sign-in activity uses. */
typealias LanguageSelectionDialog = com.microsoft.clarity.pk.LanguageSelectionDialog
