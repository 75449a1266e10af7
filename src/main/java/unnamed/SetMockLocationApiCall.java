/*
 * Completes a mock-location task from a service error code. execute logs the call, then passes the
 * task holder and error code to ServiceErrorCodeAdaptor.setTaskByServiceErrorCode.
 */
package unnamed;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;

public class SetMockLocationApiCall extends ApiCall<MockLocationRequest, Void> {
    public SetMockLocationApiCall(String str, String str2, String str3) {
        super(str, str2, str3);
    }

    @Override
    public void execute(MockLocationRequest request, ResponseErrorCode errorCode, String message, TaskHolder<Void> content) {
        try {
            HMSLocationLog.i("SetMockLocationTaskApiCall", taskApiCallId, "doExecute");
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(content, errorCode, null);
        } catch (Exception e) {
            HMSLocationLog.e("SetMockLocationTaskApiCall", taskApiCallId, "doExecute exception");
            // Any exception in the try block, including one from logging, ends the task with an
            // ApiException carrying status 10000 and that code's status string.
            content.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
