// What a scanner-module scan looks for: the camera request ScannerUseCase reads, under the names its callers use.
package com.microsoft.clarity.scanmodels

typealias ScannerConfig = com.microsoft.clarity.camera.CameraRequest
typealias ScanConfig = com.microsoft.clarity.camera.CameraRequest
