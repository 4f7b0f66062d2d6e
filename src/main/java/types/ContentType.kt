/*
 * Three content kinds; this is separate from the telremex flow class named ContentType.
 */
package types

enum class ContentType { Article, Video, Album }
