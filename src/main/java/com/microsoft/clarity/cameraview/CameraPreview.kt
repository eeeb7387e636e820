// The scanner overlay view under the name EcomScannerFragment uses.
package com.microsoft.clarity.cameraview

typealias CameraPreview = com.microsoft.clarity.overlay.ScanOverlayView
