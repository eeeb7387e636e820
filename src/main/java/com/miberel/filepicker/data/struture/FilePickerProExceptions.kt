package com.miberel.filepicker.data.struture

/**
 * This is a generic exceptions class for any exceptions thrown from the library
 * */
abstract class FilePickerProExceptions(val verbose: String): Throwable(verbose)
