// Library classes under the names this code calls them by.
package com.microsoft.clarity.A7

typealias j = com.canhub.cropper.CropImageContractOptions
typealias m = com.canhub.cropper.CropImageOptions
