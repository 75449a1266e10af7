package unnamed;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

/**
 * One answer of a comment or early-appreciation request: the appreciation on success, or the
 * submit error. Each is a single event, consumed once by the screen that shows it.
 */
public class ResponseState {
    public SingleEvent<AppreciateResponseModel> success;
    public SingleEvent<SubmitError> error;

    public SingleEvent<AppreciateResponseModel> getSuccess() {
        return success;
    }

    public void setSuccess(SingleEvent<AppreciateResponseModel> success) {
        this.success = success;
    }

    public SingleEvent<SubmitError> getError() {
        return error;
    }

    public void setError(SingleEvent<SubmitError> error) {
        this.error = error;
    }
}
