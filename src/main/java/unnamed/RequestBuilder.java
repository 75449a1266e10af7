/*
 * Builds request settings fluently: each setter changes the held RequestOptions and returns this
 * builder for chaining. getRequest returns that same held object.
 */
package unnamed;

import android.net.Uri;

public class RequestBuilder {
   public final RequestOptions request;
   
   public RequestBuilder(RequestOptions request) {
      // Holds a new RequestOptions built from the argument, so setters called after getRequest
      // still change the returned object.
      this.request = new RequestOptions(request);
   }
   
   public RequestOptions getRequest() {
      return this.request;
   }
   
   public RequestBuilder setUri(Uri uri) {
      this.request.setUri(uri);
      return this;
   }
   
   public RequestBuilder setFallbackUri(Uri uri) {
      this.request.setFallbackUri(uri);
      return this;
   }
   
   public RequestBuilder setPlaceholder(int resource) {
      this.request.setPlaceholder(resource);
      return this;
   }
   
   public RequestBuilder setListener(RequestListener2 listener) {
      // Each call wraps the listener in a new OneTimeEvent.
      this.request.setListener(new OneTimeEvent<>(listener));
      return this;
   }
   
   public RequestBuilder setTimeout(int milliseconds) {
      this.request.setTimeout(milliseconds);
      return this;
   }
   
   public RequestBuilder setCacheEnabled(boolean enabled) {
      this.request.setCacheEnabled(enabled);
      return this;
   }
   
   public RequestBuilder setFlagEnabled(boolean enabled) {
      this.request.setFlagEnabled(enabled);
      return this;
   }
   
   public RequestBuilder setRotation(int degrees) {
      this.request.setRotation(degrees);
      return this;
   }
   
   public RequestBuilder setAnimated(boolean animated) {
      this.request.setAnimated(animated);
      return this;
   }
   
   public RequestBuilder setLoopEnabled(boolean enabled) {
      // Unlike the other flags, this boolean is wrapped in a OneTimeEvent before it is stored.
      this.request.setLoopEnabled(new OneTimeEvent<>(enabled));
      return this;
   }
}
