/*
 * Holds the file currently in use and relays ContainerActivity.Actions through a SingleLiveEvent.
 * Observers see it only as read-only LiveData through events.
 */
package com.miberel.filepicker.ui.container

import androidx.lifecycle.LiveData
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.ViewModel
import java.io.File

class ContainerViewModel : ViewModel() {
    private val eventsLiveData = SingleLiveEvent<ContainerActivity.Actions>()

    val events: LiveData<ContainerActivity.Actions>
        get() = eventsLiveData

    var currentFile: File? = null

    fun postAction(action: ContainerActivity.Actions) {
        eventsLiveData.o(action)
    }
}
