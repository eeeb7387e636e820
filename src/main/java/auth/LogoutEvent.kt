package auth

/** The rider was logged out. */
class LogoutEvent
