/*
 * Holds the state of a document file pick: a stack of modes whose head is the current one, the
 * rider document, the picked file and name, the allowed sources, the selection mode and a limit.
 * `withPushedMode` pushes a mode and builds a new state around the same deque. Parcelling writes
 * the fields in a fixed order, and `FileStateCreator` must read them back in exactly that order.
 * The deque count, the source count and each item are written inline.
 */
package `in`.miberel.gandalf.features.supply.profile.model.entities

import android.os.Parcel
import android.os.Parcelable
import `in`.miberel.gandalf.features.supply.profile.model.Mode
import `in`.miberel.gandalf.features.supply.profile.model.structures.Docs
import java.io.File
import java.util.ArrayDeque

class FileState(
    val modes: ArrayDeque<Mode>,
    val riderDocument: Docs,
    val file: File?,
    val fileName: String?,
    val allowedSources: List<FileSource>,
    val currentSelectionMode: FileSource.SelectionMode,
    val limit: Int,
) : Parcelable {

    /**
     * `push` inserts at the head, so the most recently pushed mode is current. `first` throws
     * `NoSuchElementException` if the deque is empty.
     */
    val currentMode: Mode get() = modes.first

    val allowedMimeTypes get() = riderDocument.allowedDocMimeTypes

    companion object {
        /**
         * The deque is changed in place and then handed to the new state, so the old state and the
         * new one share it and both see the pushed mode. The selection mode is reset from
         * `riderDocument.currentSelectionModel`, not copied from the old state.
         */
        fun withPushedMode(mode: Mode, fileState: FileState): FileState {
            return FileState(
                modes = fileState.pushModeOnto(mode, fileState.modes),
                riderDocument = fileState.riderDocument,
                file = fileState.file,
                fileName = fileState.fileName,
                allowedSources = fileState.allowedSources,
                currentSelectionMode = fileState.riderDocument.currentSelectionModel,
                limit = fileState.limit
            )
        }

            @JvmField
            val CREATOR : Parcelable.Creator<FileState> = FileStateCreator()
        }

        /**
         * Returns the deque it was given, now holding `mode` at its head. No copy is made.
         */
        private fun pushMode(deque: ArrayDeque<Mode>, mode: Mode): ArrayDeque<Mode> {
            deque.push(mode)
            return deque
        }

        fun pushModeOnto(mode: Mode, stack: ArrayDeque<Mode>): ArrayDeque<Mode> {
            return pushMode(stack, mode)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Modes are written head first. The reader appends each one at the tail, which keeps the
         * order: a deque of [B, A] is written as 2, B, A and read back as [B, A].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(modes.size)
            modes.forEach { mode ->
                dest.writeString(mode.name)
            }
            riderDocument.writeToParcel(dest, flags)
            // `File` is `Serializable`, and a null file is written as null.
            dest.writeSerializable(file)
            dest.writeString(fileName)
            dest.writeInt(allowedSources.size)
            allowedSources.forEach { allowedSource ->
                allowedSource.writeToParcel(dest, flags)
            }

            dest.writeString(currentSelectionMode.name)
            dest.writeInt(limit)
        }

    class FileStateCreator : Parcelable.Creator<FileState> {
        override fun createFromParcel(parcel: Parcel): FileState {
            val modesSize = parcel.readInt()
            // `repeat((0..<n).count())` runs n times, so a count of 0 reads no modes.
            val modes = ArrayDeque<Mode>(modesSize)
            repeat((0..<modesSize).count()) {
                modes.add(Mode.valueOf(parcel.readString()!!))
            }
            val riderDocument = Docs.CREATOR.createFromParcel(parcel)
            // This matches the `writeSerializable` call. The cast keeps a null file as null.
            val file = parcel.readSerializable() as File?
            val fileName = parcel.readString()
            val allowedSourcesSize = parcel.readInt()
            val allowedSources = ArrayList<FileSource>(allowedSourcesSize)
            repeat((0..<allowedSourcesSize).count()) {
                allowedSources.add(FileSource.CREATOR.createFromParcel(parcel))
            }
            // This comes after the sources, mirroring the write order. Shifting any read
            // desynchronises every field after it.
            val currentSelectionMode = FileSource.SelectionMode.valueOf(parcel.readString()!!)
            val limit = parcel.readInt()

            return FileState(
                modes = modes,
                riderDocument = riderDocument,
                file = file,
                fileName = fileName,
                allowedSources = allowedSources,
                currentSelectionMode = currentSelectionMode,
                limit = limit
            )
        }

        override fun newArray(size: Int): Array<FileState?> {
            return arrayOfNulls(size)
        }

    }
}
