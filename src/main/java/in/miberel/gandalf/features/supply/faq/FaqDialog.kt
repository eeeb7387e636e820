package `in`.miberel.gandalf.features.supply.faq

/** The document upload screen's name for the onboarding help pop-up (FAQ link, call the help number). */
typealias FaqDialog = OnBoardingFaqDialog
