/*
 * Runs a request through an ordered list of interceptors. Each call to proceed wraps the next
 * index in a new chain that shares the same list, client and stream allocation. For example, with
 * three interceptors, index 0 calls interceptor 0 with a chain at index 1, and so on.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import okhttp3.Response;

public class InterceptorChain implements Interceptor.Chain {

    public List<Interceptor> interceptors;
    public int index;
    public LocationRequest2 request;
    public StreamAllocation streamAllocation;
    public LocationClient client;

    public InterceptorChain(LocationClient client, LocationRequest2 request, List<Interceptor> interceptors, int index, StreamAllocation streamAllocation) {
        this.client = client;
        this.request = request;
        this.interceptors = interceptors;
        this.index = index;
        this.streamAllocation = streamAllocation;
    }


    @Override
    public LocationRequest2 request() {
        return request;
    }

    @Override
    public Response proceed(LocationRequest2 request) throws IOException, RequestException, ConnectionException{

        // An interceptor calling proceed at the end of the list has no successor, which is treated
        // as an assertion failure.
        if (index >= interceptors.size())
            throw new AssertionError();

        InterceptorChain next = new InterceptorChain(client, request, interceptors,
            index + 1, streamAllocation);

        Response response = interceptors.get(index).intercept(next);

        // A null response from any interceptor becomes a RequestException instead of propagating
        // as null.
        if (response == null){
            throw new RequestException(StringPool.get(10307));
        }
        return response;
    }

    public StreamAllocation getStreamAllocation() {
        return this.streamAllocation;
    }


}
