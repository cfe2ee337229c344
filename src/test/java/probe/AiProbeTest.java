package probe;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.AppHarness;
import stubserver.BackendStubServer;

@RunWith(RobolectricTestRunner.class)
public class AiProbeTest {
    @Test
    public void probe() throws Exception {
        BackendStubServer server = AppHarness.start();
        String[] names = {"AIHomeActivity","AIChatActivity","AIChatCallActivity","AIDrawActivity","AIImageUnderstandingActivity","ImageBrowseActivity","MachineTranslationActivity","ConvTranslationActivity","VoiceTranslationActivity","FreeTalkActivity","CallTranslationActivity","CallTransInfoListActivity","CallTransSummaryActivity","SimulInterpActivity","SimulInterpListActivity","SimulInterpShowActivity","RecordActivity","RecordListActivity","RecordSummaryActivity","LoginActivity","RegisterActivity","RetrievePasswordActivity","BindPhoneActivity","EditPhoneActivity","EditEmailActivity","EditPasswordActivity","UserInfoActivity","AuthDeviceListActivity","AuthPayActivity","SettingsActivity","LogFileActivity","FeedbackActivity","QRCodeScanActivity"};
        for (String n : names) {
            try {
                Class<? extends Activity> t = Class.forName("com.selviro.ai.ui." + n).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(t).setup().get();
                AppHarness.idle();
                System.out.println("PROBE OK " + n + " finishing=" + a.isFinishing());
            } catch (Throwable e) {
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                System.out.println("PROBE FAIL " + n + " " + c);
                StackTraceElement[] st = c.getStackTrace();
                for (int i = 0; i < Math.min(6, st.length); i++) System.out.println("PROBE    at " + st[i]);
            }
        }
        server.stop();
    }
}
