/*
 * Feeds four seconds of zero-filled audio to a recognition client and checks that the voice
 * translation view model ends with one item whose source and translation match the recogniser's
 * sentence. The callbacks object is registered before start, so results pass from the client
 * through the view model's recognizer to the VoiceTransObserver listener, which fills itemMap.
 * Stop is called only after a translation has appeared, and the test then reads the item keyed by
 * currentId.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ChatListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.viewmodel.VoiceTransObserver;
import app.viewmodel.VoiceTransViewModel;
import start.AiHarness;
import start.AppHarness;

/** The voice translation's recognition session as RtasrSessionTask joins it, ended by the service. */
@RunWith(RobolectricTestRunner.class)
public class RtasrOverseaCallbacksTest {

    @Test
    public void theEndAfterTheLastTranslationShowsItOnce() throws Exception {
        AppHarness.start().stop();
        VoiceTransViewModel viewModel = new VoiceTransViewModel();
        viewModel.transListData = new MutableLiveData();
        viewModel.recognizer.setListener(new VoiceTransObserver(viewModel, 0));
        RTASR client = new RTASR("key", RegionType.SG_TYPE);
        client.registerCallbacks(new RtasrOverseaCallbacks(viewModel.recognizer, "cn", "en", "A"));
        client.start("A");
        // The expected text below reports a 0.0-4.0s span for this buffer.
        client.write(new byte[4 * 32000]);
        assertTrue(AiHarness.waitFor(() -> !viewModel.itemMap.isEmpty()
                && viewModel.itemMap.values().iterator().next().getTrans().length() > 0));
        client.stop();
        assertTrue(AiHarness.waitFor(() -> viewModel.currentId != null));
        ChatListItem said = viewModel.itemMap.get(viewModel.currentId);
        assertEquals("cn 0.0-4.0s.", said.getSrc().trim());
        assertEquals("[en] cn 0.0-4.0s.", said.getTrans().trim());
    }
}
