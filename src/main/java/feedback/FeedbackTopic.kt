/*
 * Topics a feedback message is filed under; the name becomes its subject.
 */
package feedback

enum class FeedbackTopic {
    FEEDBACK,
    COMPLAIN,
    QUESTION,
    UNLOCK,
    OTHER
}
