/*
 * FilePickerProExceptions subtype for an operation the user exited, carrying a fixed message.
 */
package com.miberel.filepicker.data.struture

class UserJustCancelledTheOperation : FilePickerProExceptions("User has exited with intent.")
