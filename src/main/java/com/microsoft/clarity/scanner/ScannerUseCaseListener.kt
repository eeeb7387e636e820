package com.microsoft.clarity.scanner

import com.google.mlkit.vision.barcode.common.Barcode

/** The scan screen's side of ScannerUseCase: it outlines a found barcode on the preview, or clears the outline. */
interface ScannerUseCaseListener {
    /** [barcode] was found in a frame of [imageWidth] x [imageHeight]; its bounding box is in that frame's pixels. */
    fun drawBoundingBox(barcode: Barcode, imageWidth: Int, imageHeight: Int)

    fun clearBoundingBox()
}
