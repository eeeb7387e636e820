package `in`.miberel.gandalf

import `in`.miberel.gandalf.database.RoomDb
import java.util.concurrent.Executors

private val dbThread = Executors.newSingleThreadExecutor()

/** Runs [block] on the app's database off the main thread (Room refuses the main thread) and waits for its result. */
fun <T> onDbThread(block: (RoomDb) -> T): T = dbThread.submit<T> { block(RoomDb.getInstance()) }.get()
