package unnamed;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.TaskApiCall;

/**
 * Runs a Task API call for the given HuaweiApi and returns its result as an ApiTask. The builder
 * supplies the client type the call needs.
 */
public interface TaskApiInvoker {
    /**
     * @param client The HuaweiApi object.
     * @param apiCall The Task API call.
     * @param builder Builder for client.
     * @param <TResult> The result type for the Task API result.
     * @param <TClient> The client type.
     */
    @ApiMethod
    <TResult, TClient extends AnyClient, TOption extends Api.ApiOptions> ApiTask<TResult> execute(
        HuaweiApi<TOption> client, TaskApiCall<TClient, TResult> apiCall,
        AbstractClientBuilder<TClient, TOption> builder);
}
