/*
 * Models the ways a likers request can fail as subclasses of one base type, so callers branch on
 * the subclass; only the unknown and message variants carry detail, a cause or a text.
 */
package org.zenvevex.gamification.likers.models.entities.error;

public class LikersApiError {
    public static class NotFoundError extends LikersApiError {

    }

    public static class InternetError extends LikersApiError {

    }

    public static class UnknownError extends LikersApiError {
        /**
         * The repository sets this both for transport failures and for unsuccessful or bodiless
         * responses.
         */
        private final Throwable throwable;

        public UnknownError(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    public static class MessageError extends LikersApiError {
        private final String message;

        public MessageError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
