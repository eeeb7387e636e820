package com.microsoft.clarity.navigation

import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.profile.documents.details.DocumentDetailsFragment

/** The screens the profile flows push onto their activity. */
object Destinations {
    /** The details of the rider's document of [documentType]. */
    fun detailsFor(documentType: Int): Fragment = DocumentDetailsFragment.forDocumentType(documentType)
}
