/*
 * Error kinds as a small class hierarchy that callers tell apart with instanceof on the nested
 * subclasses. Only UnknownError and MessageError carry data, a Throwable and a text message, while
 * the base class and the other two have no fields.
 */
package org.zenvevex.gamification.addComment.models.entities.error;

public class ApiError {
    public static class NotFoundError extends ApiError {
    }

    public static class InternetError extends ApiError {
    }

    public static class UnknownError extends ApiError {

        private final Throwable throwable;

        public UnknownError(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    public static class MessageError extends ApiError {

        private final String message;

        public MessageError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
