package com.microsoft.clarity.Uk

/**
 * One return section of a seller's return-to-seller list (cash, inventory or orders): an
 * RTSHeader holds it as its rtsItem and the screens tell the kinds apart by their class.
 */
interface ReturnSection
