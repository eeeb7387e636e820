/*
 * Tells whether a ChatMessage was sent or received.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat.models

enum class ChatMessageType {
    SENT, RECEIVED
}
