package com.microsoft.clarity.resources

/** String lookup by id, under the package the KYC screen imports it from. */
typealias ResourceUtils = com.microsoft.clarity.ui.ResourceUtils
