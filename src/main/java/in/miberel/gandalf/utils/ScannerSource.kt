/*
 * Names the two input sources a scan can come from: barcode scanner or OCR.
 */
package `in`.miberel.gandalf.utils

enum class ScannerSource {
  BARCODE_SCANNER,
  OCR
}
