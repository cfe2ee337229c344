/*
 * Completes a FreeTalkAsrCallbacks entry once its translation arrives. The RTASRData published
 * earlier is changed in place to data state 0 and translation state 2, given the translated text,
 * and published again through the owning model.
 */
package app.speech;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

/**
 * Applies a translation result to recognized speech data and republishes it.
 */
public final class TranslateResultHandler implements TranslateCallback {
    public final RTASRData data;
    public final FreeTalkAsrCallbacks owner;
    public final int mode;

    public TranslateResultHandler(FreeTalkAsrCallbacks owner, RTASRData data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onResult(Object translateData) {
        // Both modes run the same steps; mode only records whether the entry came from side A (0)
        // or side B (1).
        switch (mode) {
            case 0: {
                // The result must be a TranslateData; any other type fails the cast.
                TranslateData value = (TranslateData) translateData;
                FreeTalkAsrCallbacks freeTalkAsrCallbacks = owner;
                RTASRData rtasrData = data;
                rtasrData.setDataState(0);
                rtasrData.setTranState(2);
                rtasrData.setTransData(value.getOutText());
                freeTalkAsrCallbacks.model.notifyResult(rtasrData);
                return;
            }
            default: {
                TranslateData value = (TranslateData) translateData;
                FreeTalkAsrCallbacks freeTalkAsrCallbacks = owner;
                RTASRData rtasrData = data;
                rtasrData.setDataState(0);
                rtasrData.setTranState(2);
                rtasrData.setTransData(value.getOutText());
                freeTalkAsrCallbacks.model.notifyResult(rtasrData);
                return;
            }
        }
    }
}
