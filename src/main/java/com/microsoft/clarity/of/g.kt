// The e-commerce screens' CameraX controller under the name its obfuscated callers use.
package com.microsoft.clarity.of

typealias g = com.microsoft.clarity.camera.CameraController
