package com.microsoft.clarity.navigation

/** The screen after a reverse pickup whose exchange order was found (see InlineFragmentFactory). */
typealias ForwardNavigator = com.microsoft.clarity.qcflow.InlineFragmentFactory
