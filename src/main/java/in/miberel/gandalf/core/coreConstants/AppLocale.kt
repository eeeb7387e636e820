package `in`.miberel.gandalf.core.coreConstants

/**
 * NONE has no language attached, unlike the four entries above.
 */
enum class AppLocale {
    EN,     // English
    HI,     // Hindi
    KN,     // Kannada
    HING,   // Hinglish
    NONE
}
