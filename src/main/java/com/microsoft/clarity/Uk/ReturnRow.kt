package com.microsoft.clarity.Uk

/**
 * One row inside a return section (a cash entry, an inventory item or an order): the row click
 * of the return screens hands it on, and an RTSSubheader holds it as its rtsRow.
 */
interface ReturnRow
