// Library classes under the names this code calls them by.
package com.microsoft.clarity.zo

typealias a = io.fotoapparat.configuration.CameraConfiguration
