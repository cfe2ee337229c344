/*
 * Finishes a translation request made by AsrResultHandler. The output text is written into the
 * RTASRData that was already shown, its states are set to 0 and 2, and the same object is notified
 * again through the handler's FreeTalkModel. Mode 0 comes from role A and mode 1 from role B, and
 * both branches apply the same update.
 */
package app.speech;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateResultCallback implements TranslateCallback
{
    /**
     * The entry notified before translation; it is changed in place, so anything holding the
     * earlier reference sees the translation.
     */
    public final RTASRData data;

    public final AsrResultHandler owner;

    public final int mode;

    public TranslateResultCallback(AsrResultHandler owner, RTASRData data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0: {
                // The result is cast to TranslateData; any other type throws ClassCastException.
                TranslateData translateData = (TranslateData)result;
                AsrResultHandler handler = owner;
                RTASRData rtasrData = data;
                rtasrData.setDataState(0);
                rtasrData.setTranState(2);
                String outText = translateData.getOutText();
                rtasrData.setTransData(outText);
                FreeTalkModel model = handler.owner;
                model.notifyResult(rtasrData);
                break;
            }
            default: {
                TranslateData translateData = (TranslateData)result;
                AsrResultHandler handler = owner;
                RTASRData rtasrData = data;
                rtasrData.setDataState(0);
                rtasrData.setTranState(2);
                String outText = translateData.getOutText();
                rtasrData.setTransData(outText);
                FreeTalkModel model = handler.owner;
                model.notifyResult(rtasrData);
                break;
            }
        }
    }
}
