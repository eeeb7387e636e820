/*
 * Delivery states that a ChatMessage's optional status field can hold.
 */
package `in`.miberel.gandalf.features.hyperlocal.chat.models

enum class ChatMessageStatus {
    SENDING, SENT, FAILED
}
