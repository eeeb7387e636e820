package `in`.miberel.gandalf.database.tables.support

/** A row of IssueTagData: one issue tag, its own key. */
data class IssueTagData(val issueTag: String)
