/*
 * Subclasses the AndroidX FileProvider unchanged, giving the app its own provider class.
 */
package `in`.miberel.gandalf.utils

import androidx.core.content.FileProvider

class GandalfFileProvider : FileProvider()
