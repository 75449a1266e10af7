/*
 * Models sign-in state as two variants: a stateless LoggedOut singleton and a LoggedIn value
 * holding profile strings and an email-login flag. Both override equals, hashCode and toString so
 * that states compare and print by content.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public interface LoginState {

    // Logged out
    final class LoggedOut implements LoginState {
        /**
         * Shared instance. Since equals accepts any LoggedOut, separately created instances still
         * compare equal to it.
         */
        public static final LoggedOut INSTANCE = new LoggedOut();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LoggedOut)) return false;
            // Carries no fields, so any two LoggedOut objects are equal.
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is constant because every LoggedOut is equal to every other.
            return -1184973533;
        }

        @Override
        public String toString() {
            return "LoggedOut";
        }
    }

    // Logged in
    final class LoggedIn implements LoginState {
        /**
         * The string fields may be null; equals, hashCode and toString all handle null.
         */
        public final String username;

        public final String userLevel;

        public final String userIdentifier;

        public final String avatarUrl;

        public final String badgeUrl;

        public final boolean loggedInWithEmail;

        public LoggedIn(
                String username,
                String userLevel,
                String userIdentifier,
                String avatarUrl,
                String badgeUrl,
                boolean loggedInWithEmail
        ) {
            this.username = username;
            this.userLevel = userLevel;
            this.userIdentifier = userIdentifier;
            this.avatarUrl = avatarUrl;
            this.badgeUrl = badgeUrl;
            this.loggedInWithEmail = loggedInWithEmail;
        }

        public final String getAvatarUrl() {
            return this.avatarUrl;
        }

        public final String getBadgeUrl() {
            return this.badgeUrl;
        }

        public final boolean getLoggedInWithEmail() {
            return this.loggedInWithEmail;
        }

        public final String getUserIdentifier() {
            return this.userIdentifier;
        }

        public final String getUserLevel() {
            return this.userLevel;
        }

        public final String getUsername() {
            return this.username;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LoggedIn)) return false;

            // All six fields are compared, with null-safe equality for the strings. Two instances
            // with null usernames and otherwise equal fields are therefore equal.
            LoggedIn that = (LoggedIn) other;
            if (!Intrinsics.areEqual(this.username, that.username)) return false;
            if (!Intrinsics.areEqual(this.userLevel, that.userLevel)) return false;
            if (!Intrinsics.areEqual(this.userIdentifier, that.userIdentifier)) return false;
            if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
            if (!Intrinsics.areEqual(this.badgeUrl, that.badgeUrl)) return false;
            return this.loggedInWithEmail == that.loggedInWithEmail;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash over the same six fields as equals, with null strings
            // contributing 0. This keeps equal objects' hashes identical.
            int result = this.username == null ? 0 : this.username.hashCode();
            result = result * 31 + (this.userLevel == null ? 0 : this.userLevel.hashCode());
            result = result * 31 + (this.userIdentifier == null ? 0 : this.userIdentifier.hashCode());
            result = result * 31 + (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode());
            result = result * 31 + (this.badgeUrl == null ? 0 : this.badgeUrl.hashCode());
            return result * 31 + Boolean.hashCode(this.loggedInWithEmail);
        }

        @Override
        public String toString() {
            // Prints every field, nulls included as "null", in declaration order.
            return "LoggedIn(username=" + this.username
                    + ", userLevel=" + this.userLevel
                    + ", userIdentifier=" + this.userIdentifier
                    + ", avatarUrl=" + this.avatarUrl
                    + ", badgeUrl=" + this.badgeUrl
                    + ", loggedInWithEmail=" + this.loggedInWithEmail
                    + ")";
        }
    }
}
