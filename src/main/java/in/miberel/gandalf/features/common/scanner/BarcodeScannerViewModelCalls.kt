package `in`.miberel.gandalf.features.common.scanner

// The QR scanner screen's names for its view model's members.

/** The scanned QR text. */
fun BarcodeScannerViewModel.j() = barcodeResult

/** Scans a camera preview frame. */
fun BarcodeScannerViewModel.k(frame: io.fotoapparat.preview.Frame) = processFrame(frame)
