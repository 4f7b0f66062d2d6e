/*
 * Declares an enum with one constant, so every MessageType is NormalMessage.
 */
package message

enum class MessageType { NormalMessage }
