package actions

/** The order's actions may be used again. */
class ActionEnableEvent
