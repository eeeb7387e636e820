// The selfie screen's name for the preview surface provider.
package com.microsoft.clarity.camera

typealias PreviewSurfaceProvider = com.microsoft.clarity.Ri.PreviewSurfaceProvider
