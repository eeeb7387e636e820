package com.microsoft.clarity.lj

/** The help screen's issue list adapter, under the name IssuesFragment uses. */
typealias b = `in`.miberel.gandalf.features.common.help.issues.IssueAdapter
