package com.miberel.filepicker.data.struture

/**
 * This exception will be thrown when the app fails to create a file for camera
 * */
class CouldNotCreateFileForCameraException(err: String?): FilePickerProExceptions(err ?: "")
