package com.miberel.filepicker.data.struture

/**
 * This exception will be thrown when the camera fails to capture an image
 * */
class CameraFailingToCaptureException: FilePickerProExceptions("")
