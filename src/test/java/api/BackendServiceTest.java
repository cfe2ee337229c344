/*
 * Runs the app's backend calls over HTTP against a local BackendStubServer: each test enqueues a
 * real Retrofit call and blocks in CallbackProbe until the callback fires. The server is started
 * once for the whole class, and ApiClient is pointed at it and reset, so every test shares the
 * server's state, such as an order it has marked paid. The tests check decoded bodies for paging
 * and keyword filters, login data, licence refusals, order status and an upload's returned URL,
 * and check that an unreachable host ends in onFailure.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.velbevan.data.response.AppVersionResponse;
import com.selviro.velbevan.data.response.EqListResponse;
import com.selviro.velbevan.data.response.LoginResponse;
import com.selviro.velbevan.data.response.SoundListResponse;
import com.selviro.velbevan.data.response.WhiteNoiseListResponse;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.api.AiApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stubserver.BackendStubServer;

/**
 * Each family of backend calls once against the replacement server, through ApiClient's
 * Retrofit and Gson converters and an enqueued callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServiceTest {
    private static BackendStubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendStubServer.start(0);
        // The address is read back from the started server, and the reset comes after it is set,
        // so services ApiClient builds from here on use this server.
        ApiClient.baseUrl = server.baseUrl();
        ApiClient.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Resetting again after the stop keeps a later test class from reusing a client built
        // against this server.
        ApiClient.reset();
    }

    @Test
    public void eqListIsPagedAndFilteredByKeyword() throws Exception {
        // The first call asks for page 1 with 2 items per page; the empty keyword leaves the list
        // unfiltered.
        EqListResponse page1 = CallbackProbe.run(ApiClient.getService().getEqList(1, 2, "", 0, null)).body();
        assertEquals(0, page1.getErrorCode());
        assertEquals(2, page1.getData().getAllData().size());
        assertEquals("2", page1.getData().getPageInfo().getPageCount());

        // With a page of 15 the count drops to one, so the keyword and not the page size is what
        // limits this result.
        EqListResponse bass = CallbackProbe.run(ApiClient.getService().getEqList(1, 15, "bass", 0, null)).body();
        assertEquals(1, bass.getData().getAllData().size());
        assertEquals("Bass Boost", bass.getData().getAllData().get(0).getName());
    }

    @Test
    public void loginCarriesTheTokenAndProfileTheSessionKeeps() throws Exception {
        // Without SMS the stand-in takes the last four digits of the number as the code.
        LoginResponse login = CallbackProbe.run(ApiClient.getService()
                .login("code", "86", "13800000001", "0001", "")).body();
        assertEquals(0, login.getErrorCode());
        assertEquals("token-u1", login.getData().getToken());
        assertEquals("13800000001", login.getData().getUserInfo().getUserName());

        // The profile is fetched through AiApi's service for the id u1, the user named in the
        // login token.
        com.selviro.ai.data.response.UserInfoResponse info =
                CallbackProbe.run(AiApi.getService().getUserInfo("u1")).body();
        assertEquals("Ann", info.getData().getUserInfo().getNickName());
    }

    @Test
    public void contentListsAnswerWhatWasAsked() throws Exception {
        WhiteNoiseListResponse noise = CallbackProbe.run(ApiClient.getService().getWhiteNoiseList("1")).body();
        assertEquals(1, noise.getData().size());

        // Sound lists go through ApiClient's instance method, not getService, and are checked the
        // same way: one item for the argument "moba".
        SoundListResponse sounds = CallbackProbe.run(ApiClient.getInstance().requestSoundList("moba")).body();
        assertEquals(1, sounds.getData().size());

        AppVersionResponse version = CallbackProbe.run(ApiClient.getService().getAppVersion()).body();
        assertEquals(0, version.getErrorCode());
        // Only the error code and the presence of data are checked, so the version values
        // themselves can change freely on the server.
        assertNotNull(version.getData());
    }

    @Test
    public void licenceAndTrialActivationAreRefused() throws Exception {
        LicenseResponse licence = CallbackProbe.run(ApiClient.getService()
                .activateLicense("KEY-1", "b1", "p1", "dev1", "app", "key", "secret")).body();
        // Licence activation is answered with LICENCE_INVALID in a successful HTTP response, which
        // is why body() passes and data is null.
        assertEquals(BackendStubServer.LICENCE_INVALID, licence.getErrorCode());
        assertNull(licence.getData());

        LicenseResponse device = CallbackProbe.run(ApiClient.getService()
                .activateDevice("dev1", "app", "key", "secret")).body();
        // Device activation is refused with the same LICENCE_INVALID code, while trial activation
        // below gets REFUSED.
        assertEquals(BackendStubServer.LICENCE_INVALID, device.getErrorCode());

        CommonResponse<Object> trial = CallbackProbe.run(ApiClient.getService().userTrialActivation("u1", "0",
                "com.velbevan.audio", "b1", "p1", "AA:BB", "Buds", "0", "1", "1", "1.0")).body();
        assertEquals(BackendStubServer.REFUSED, trial.getErrorCode());
    }

    @Test
    public void anOrderStaysUnpaidUntilTheTestPaysIt() throws Exception {
        ChargeListResponse charges = CallbackProbe.run(ApiClient.getService().fetchChargeList("b1", "p1")).body();
        assertEquals(2, charges.getData().size());

        CommonResponse<PayDataInfo> pay = CallbackProbe.run(ApiClient.getService().getPayData("c1", "1", "b1", "p1",
                "AA:BB", "Buds", "0", "1", "1", "1.0")).body();
        String orderId = pay.getData().getOrderId();

        // Status "0" means the new order is unpaid; the same order then reads "1" after markPaid,
        // so the server keeps orders between calls.
        CommonResponse<OrderInfo> before = CallbackProbe.run(AiApi.getService().getOrderInfo(orderId)).body();
        assertEquals("0", before.getData().getStatus());

        server.markPaid(orderId);
        CommonResponse<OrderInfo> after = CallbackProbe.run(AiApi.getService().getOrderInfo(orderId)).body();
        assertEquals("1", after.getData().getStatus());
    }

    @Test
    public void logUploadComesBackWithTheFileUrl() throws Exception {
        // This test builds its own Retrofit for FeedbackApi from ApiClient.baseUrl instead of
        // using ApiClient's shared service.
        FeedbackApi api = ApiClient.retrofit(ApiClient.baseUrl, 10L).create(FeedbackApi.class);
        RequestBody zip = RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("application/zip"));
        // The three bytes go in a multipart part named "file" with the file name log-1.zip, which
        // the server echoes in the URL and records under that name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "log-1.zip", zip);

        UploadFileResponse upload = CallbackProbe.run(api.uploadLog(part)).body();
        assertEquals(0, upload.getErrorCode());
        assertTrue(upload.getData().getUrl().endsWith("files/log-1.zip"));
        assertNotNull(server.uploadedSize("log-1.zip"));
    }

    @Test
    public void anUnreachableServerEndsInOnFailure() throws Exception {
        // Port 1 on the loopback has no listener, so the call fails before any response.
        ApiService down = ApiClient.retrofit("http://127.0.0.1:1/", 5L).create(ApiService.class);
        // The fields are read directly because body() would turn this failure into an
        // AssertionError.
        CallbackProbe<AppVersionResponse> probe = CallbackProbe.run(down.getAppVersion());
        assertNull(probe.response);
        assertTrue(probe.failure instanceof IOException);
    }
}
