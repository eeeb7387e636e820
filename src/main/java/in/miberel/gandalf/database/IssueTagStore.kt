package `in`.miberel.gandalf.database

/** The order issue tags (support chats raised on an order) under the name the order screens use. */
typealias IssueTagStore = OrderIssueTagRepository
