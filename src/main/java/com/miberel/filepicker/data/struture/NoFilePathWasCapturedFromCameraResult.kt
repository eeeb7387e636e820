package com.miberel.filepicker.data.struture

/**
 * This exception will be thrown when no file path is captured as the result of the camera
 * */
class NoFilePathWasCapturedFromCameraResult: FilePickerProExceptions("")
