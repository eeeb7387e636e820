package com.miberel.filepicker.data.struture

/**
 * This exception is thrown when the file path could not be resolved
 * */
class UnExpectedFilePathNotRetrievedException: FilePickerProExceptions("File path could not be resolved")
