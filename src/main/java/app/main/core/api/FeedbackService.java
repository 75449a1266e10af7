package app.main.core.api;

import app.main.core.api.model.Feedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The feedback a user writes on the feedback screen, sent by FeedbackWorker.
 */
public interface FeedbackService {

    @POST("v1/feedback/")
    Call<Void> sendFeedback(@Body Feedback feedback);
}
