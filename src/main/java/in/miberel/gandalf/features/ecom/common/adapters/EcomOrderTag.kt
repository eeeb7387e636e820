package `in`.miberel.gandalf.features.ecom.common.adapters

/**
 * Enums to identify the order tag type
 */

enum class EcomOrderTag {
    /**
     * Tag colour variants; EcomOrderTagData pairs one with its display text.
     */
    TAG_GREEN,
    TAG_RED,
    TAG_BLACK,
    TAG_BLUE_LIGHT,
    TAG_BLUE
}
