// Library classes under the names this code calls them by.
package com.microsoft.clarity.Ko

typealias a = io.fotoapparat.preview.Frame
