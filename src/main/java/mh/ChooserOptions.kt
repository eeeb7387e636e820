package mh

/** How the SIM chooser asks: DEFAULT lists every SIM with a number and can be cancelled. */
enum class ChooserOptions(val cancelable: Boolean) {
    DEFAULT(true)
}
