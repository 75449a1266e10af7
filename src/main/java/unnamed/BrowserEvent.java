/*
 * Defines the events a browser screen can receive as implementations of one marker interface: a
 * no-data Empty event, a UriReceived event holding a query string, and a WebViewStateUpdate event
 * holding a WebViewState. The two data-carrying events compare and hash by their single field, so
 * two events with equal payloads behave as the same key in sets and maps.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public  interface BrowserEvent {
        /**
         * Empty keeps Object's identity equality, so checks should compare against INSTANCE rather
         * than against new instances.
         */
        final class Empty implements BrowserEvent {
            public static final Empty INSTANCE = new Empty();
        }

        public final class UriReceived implements BrowserEvent {
            public final String query;

            public UriReceived(String query) {
                super();
                this.query = query;
            }

            public final String getQuery() {
                return query;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // instanceof also rejects null, so equals(null) returns false.
                if (!(other instanceof UriReceived)) {
                    return false;
                }
                UriReceived otherUri = (UriReceived) other;
                if (!Intrinsics.areEqual(this.query, otherUri.query))
                    return false;

                return true;
            }

            @Override
            public int hashCode() {
                String hash = this.query;
                // A null query hashes to 0, which agrees with equals treating two null queries as
                // equal.
                return (hash == null) ? 0 : hash.hashCode();

            }

            @Override
            public String toString() {
                return "OnUriReceived(query=" + this.query + ")";
            }
        }






        public final class WebViewStateUpdate implements BrowserEvent {

            public final WebViewState state;

            public WebViewStateUpdate(WebViewState state) {
                this.state = state;
            }

            public final WebViewState getState() {
                return this.state;
            }



            @Override
            public boolean equals(Object other) {
                if (this == other)
                    return true;
                if (!(other instanceof WebViewStateUpdate))
                    return false;
                WebViewStateUpdate otherState = (WebViewStateUpdate) other;
                if (!Intrinsics.areEqual(this.state, otherState.state))
                    return false;
                return true;
            }

            @Override
            public int hashCode() {
                return this.state.hashCode();

            }

            @Override
            public String toString() {
                // The printed names OnUriReceived and UpdateWebViewState differ from the class
                // names, which matters when searching logs.
                return "UpdateWebViewState(state=" + this.state + ")";
            }
        }
    }
