package `in`.miberel.gandalf.features.hyperlocal.postorderfeedback

/** One reason the feedback screen offers (with its detail reasons): the trip model's feedback category. */
typealias Feedback = POFParent
