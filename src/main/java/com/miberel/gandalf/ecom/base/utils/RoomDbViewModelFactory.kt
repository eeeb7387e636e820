package com.miberel.gandalf.ecom.base.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.database.RoomDb

/**
 * The e-commerce screens' view models take the app's database (`XViewModel(roomDb: RoomDb)`): this
 * factory hands them RoomDb's one instance; any other view model goes to [fallback].
 */
class RoomDbViewModelFactory(private val fallback: ViewModelProvider.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.declaredConstructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0] == RoomDb::class.java
        } ?: return fallback.create(modelClass)
        constructor.isAccessible = true
        return modelClass.cast(constructor.newInstance(RoomDb.getInstance()))!!
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
        if (modelClass.declaredConstructors.any { it.parameterTypes.contentEquals(arrayOf(RoomDb::class.java)) }) create(modelClass)
        else fallback.create(modelClass, extras)
}
