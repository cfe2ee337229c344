package app.api;

import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.response.IflySummaryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The text summary calls (start a task, poll it), built by {@link api.IflyApi}.
 */
public interface IflySolApi {

    /**
     * Starts a summary task; the result comes later through getTaskResult with the task's id.
     */
    @POST("summary/text")
    Call<IflySummaryResponse> textSummary(@Body IflyTextSummaryRequest request);

    /** Polls the summary task that textSummary started; its data is the task as a JSON string. */
    @GET("summary/task")
    Call<IflySummaryResponse> getTaskResult(@Query("taskId") String taskId);
}
