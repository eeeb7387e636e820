/*
 * Deletes an issue tag in a GlobalScope coroutine, so delete returns before the removal finishes.
 */
package `in`.miberel.gandalf.database.tables.support

import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IssueTagRepo {

    fun delete(tag: String) {
        GlobalScope.launch {
            RoomDb.getInstance().getIssueTagDao().delete(tag)
        }
    }

}
