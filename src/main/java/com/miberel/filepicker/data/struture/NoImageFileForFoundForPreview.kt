package com.miberel.filepicker.data.struture

/**
 * This exception will be thrown when the image file is not available for preview
 * */
class NoImageFileForFoundForPreview: FilePickerProExceptions("")
