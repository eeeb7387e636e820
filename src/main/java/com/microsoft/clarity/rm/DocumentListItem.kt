package com.microsoft.clarity.rm

/** An item of the rider's document list: a document or a category header. */
interface DocumentListItem
