/*
 * Exception for a Uri that cannot be resolved, with a fixed message.
 */
package com.miberel.filepicker.data.struture

class UriCouldNotBeResolvedException : FilePickerProExceptions("Unable to resolve Uri")
