// The selfie screen's name for the preview surface provider (DESIGN §3, item 1).
package com.microsoft.clarity.camera

typealias PreviewSurfaceProvider = com.microsoft.clarity.Ri.PreviewSurfaceProvider
