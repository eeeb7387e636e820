// Library functions under the names this code calls them by.
package com.microsoft.clarity.jr

import kotlinx.coroutines.tasks.await

/** kotlinx.coroutines.tasks TasksKt (coroutines-play-services): a = await. */
object b {
    suspend fun <T> a(task: com.google.android.gms.tasks.Task<T>): T = task.await()
}
