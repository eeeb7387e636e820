// Library classes under the names this code calls them by (DESIGN §3, item 2).
package yp

typealias a_2 = io.fotoapparat.preview.Frame
