// The scanner-module scan config under the name its obfuscated callers use.
package com.microsoft.clarity.xi

typealias c = com.microsoft.clarity.camera.CameraRequest
