package com.microsoft.clarity.rm

/** The header item of one document category in the document list. */
data class DocumentCategoryHeader(val categoryName: String?, val iconRes: Int) : DocumentListItem
