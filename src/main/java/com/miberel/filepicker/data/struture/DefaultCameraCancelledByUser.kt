package com.miberel.filepicker.data.struture

/**
 * This exception will be thrown when the default camera is cancelled by the user
 * */
class DefaultCameraCancelledByUser: FilePickerProExceptions("")
