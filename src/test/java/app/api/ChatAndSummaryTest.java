/*
 * Runs the chat-completions client and the text summary client over HTTP against a local
 * BackendStubServer, blocking in CallbackProbe for each answer. Before any test, the three
 * clients' base URLs all point at the one server started for the class. Each endpoint is tried
 * once on the path that succeeds and once with input the caller must reject: an HTTP 400 for chat,
 * and code 20003 inside a successful response for the summary.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.SummaryTaskData;


import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import api.CallbackProbe;
import api.IflyApi;
import stubserver.BackendStubServer;

/**
 * The chat-completions endpoint and the text summary server, each once against the replacement
 * server, with the error each caller handles.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndSummaryTest {
    private static BackendStubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendStubServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // ChatGptApi and IflyApi keep their own base URLs apart from ApiClient, so each must be
        // pointed at the server before its first request.
        ChatGptApi.BASE_URL = server.baseUrl();
        IflyApi.BASE_URL = server.baseUrl();
        ApiClient.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ApiClient.reset();
    }

    @Test
    public void chatCompletionAnswersTheLastUserMessage() throws Exception {
        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
        List<ChatGptMessages> messages = new ArrayList<>();
        messages.add(new ChatGptMessages("user", "hello there"));
        body.setMessages(messages);

        ChatGptCompletionsResponse reply = CallbackProbe.run(
                ChatGptApi.getInstance().chatCompletions("2024-02-15-preview", body)).body();
        assertEquals("assistant", reply.getChoices().get(0).getMessage().getRole());
        // The reply repeats the last user message after "You said: ", which shows the request body
        // arrived intact.
        assertEquals("You said: hello there", reply.getChoices().get(0).getMessage().getContent());
    }

    @Test
    public void chatCompletionWithoutMessagesIsAnHttpError() throws Exception {
        CallbackProbe<ChatGptCompletionsResponse> probe = CallbackProbe.run(
                ChatGptApi.getInstance().chatCompletions("2024-02-15-preview", new ChatCompletionsAzureRequestBody()));
        // The fields are read directly because body() would throw on a non-successful response; a
        // 400 carries no decoded body.
        assertFalse(probe.response.isSuccessful());
        assertEquals(400, probe.response.code());
        assertNull(probe.response.body());
    }

    @Test
    public void summaryTaskStartsAndIsPolledForItsResult() throws Exception {
        ParagraphInfo paragraph = new ParagraphInfo();
        paragraph.setWs("The meeting moved to Friday. Everyone brings a draft.");
        IflyTextSummaryRequest request = new IflyTextSummaryRequest("en", Collections.singletonList(paragraph));

        IflySummaryResponse started = CallbackProbe.run(IflyApi.getInstance().textSummary(request)).body();
        assertEquals(0, started.getCode());
        // Starting the task returns its id as the data, and that id is passed to the poll below.
        String taskId = (String) started.getData();

        // The polled task comes as a JSON string that the summary screens parse again.
        IflySummaryResponse polled = CallbackProbe.run(IflyApi.getInstance().getTaskResult(taskId)).body();
        // The polled data is itself a JSON string, so Gson decodes it a second time; here the
        // expected summary is the first of the two input sentences.
        SummaryTaskData task = new Gson().fromJson((String) polled.getData(), SummaryTaskData.class);
        assertEquals("The meeting moved to Friday.", task.getTaskResult().getFullTextSummary());
    }

    @Test
    public void tooShortTextGetsCode20003() throws Exception {
        ParagraphInfo paragraph = new ParagraphInfo();
        paragraph.setWs("Hi.");
        IflySummaryResponse reply = CallbackProbe.run(IflyApi.getInstance()
                .textSummary(new IflyTextSummaryRequest("en", Collections.singletonList(paragraph)))).body();
        // The refusal comes as code 20003 in a successful HTTP response, so body() passes and only
        // the code and null data show the error.
        assertEquals(20003, reply.getCode());
        assertNull(reply.getData());
    }
}
