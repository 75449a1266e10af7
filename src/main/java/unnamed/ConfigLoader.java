/*
 * Reads the response with ResponseReader and wraps the body in a TypedFailure whose second
 * argument is true.
 */
package unnamed;

public class ConfigLoader {
   public TypedFailure fetchConfig(Response<ResponseBody> response) throws Exception {
      return (TypedFailure) new ResponseReader<>(response).read((source, body) -> new TypedFailure(body, true));
   }
}
