/*
 * FilePickerProExceptions subtype for cancelling from the preview; callers tell it apart by its
 * type, not its message.
 */
package com.miberel.filepicker.data.struture

class UserCancelledFromPreviewException : FilePickerProExceptions("")
