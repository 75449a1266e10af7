/*
 * Completes a location-availability request from the HMS location service: a zero error code has
 * its JSON response parsed into a LocationAvailability, and the adaptor then settles the task from
 * the code and that value. A missing code or any exception ends in a failed task with status
 * 10000.
 */
package unnamed;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.locationavailability.GetLocationAvailabilityResponse;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;
import com.huawei.hms.utils.JsonUtil;

public class LocationAvailabilityTask extends HmsTaskApiCall<HmsLocationClient, LocationAvailability> {
    public LocationAvailabilityTask(String apiName, String sdkName, String subSdkName) {
        super(apiName, sdkName, subSdkName);
    }

    @Override
    public void doExecute(HmsLocationClient client, ResponseErrorCode responseErrorCode, String responseStr, CompletionSource<LocationAvailability> taskCompletionSource) {
        try {
            HMSLocationLog.i("GetLocationAvailabilityTaskApiCall", this.transactionId, "doExecute");
            // The ApiException thrown here is caught by the handler below, which logs it and fails
            // the task with the same status 10000.
            if (responseErrorCode == null) {
                throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            }
            // Stays null for any non-zero code, so in that case the adaptor receives null along
            // with the code.
            LocationAvailability locationAvailability = null;
            if (responseErrorCode.getErrorCode() == 0) {
                GetLocationAvailabilityResponse getLocationAvailabilityResponse = new GetLocationAvailabilityResponse();
                JsonUtil.jsonToEntity(responseStr, getLocationAvailabilityResponse);
                locationAvailability = getLocationAvailabilityResponse.getLocationAvailability();
            }
            // Settling the task is left to the adaptor, given the code and the parsed value or
            // null.
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskCompletionSource, responseErrorCode, locationAvailability);
        } catch (Exception e) {
            HMSLocationLog.e("GetLocationAvailabilityTaskApiCall", this.transactionId, "doExecute exception");
            // Every failure, parse errors included, maps to status 10000; the caught exception
            // itself is not passed on.
            taskCompletionSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
