// Library classes under the names this code calls them by.
package yp

typealias a_2 = io.fotoapparat.preview.Frame
