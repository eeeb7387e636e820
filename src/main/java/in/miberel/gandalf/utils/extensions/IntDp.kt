package `in`.miberel.gandalf.utils.extensions

/** This many dp in pixels of the display (the barcode screen's margins). */
val Int.dp: Int
    get() = dpToPx
