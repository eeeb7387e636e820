package com.microsoft.clarity.Uk

/**
 * The divider row of the pick and return lists: the adapters give it its own view type and draw
 * a separator for it; it carries no data.
 */
class ReturnDivider
