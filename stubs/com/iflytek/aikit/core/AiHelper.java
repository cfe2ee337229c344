// Stands in for com.iflytek.aikit.core.AiHelper of the iFlytek AIKit SDK (not served; an on-device
// wake-word engine licensed online). initEntry authorises when an app id and both keys are given
// (CoreListener gets AUTH 0, else AUTH 18700). loadData/preProcess keep the keyword text of a data
// set, specifyDataSet picks the sets, start opens a session (AiHandle code 0; 18701 before
// authorisation, 18702 without a chosen keyword set). write takes audio frames (16 kHz 16-bit PCM);
// read reports to the ability's AiListener a "func_wake_up" output with the first keyword once the
// session has heard 300 ms of speech (frames louder than 50 dB), then starts counting again.
package com.iflytek.aikit.core;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiHelper {
    public static final int ERR_AUTH = 18700;
    public static final int ERR_NOT_AUTHORISED = 18701;
    public static final int ERR_NO_DATA = 18702;
    public static final int ERR_BAD_HANDLE = 18703;

    /**
     * 9600 bytes: 300 ms at 16 000 samples a second of 2 bytes each; the real engine wakes on a
     * spoken keyword, not on any loud audio.
     */
    private static final int SPEECH_BYTES = 300 * 32;
    private static final AiHelper INSTANCE = new AiHelper();

    private final Map<String, String> config = new HashMap<>();
    private final Map<String, AiListener> listeners = new HashMap<>();
    private final Map<String, Map<Integer, String>> dataSets = new HashMap<>();
    private final Map<String, int[]> chosen = new HashMap<>();
    private final Map<Integer, Long> speech = new HashMap<>();
    private CoreListener coreListener;
    private boolean authorised;
    private int nextHandle;

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /**
     * Keeps only the path; level and mode are ignored, while the SDK uses them for its log output.
     */
    public synchronized void setLogInfo(LogLvl level, int mode, String path) {
        config.put("log_path", path);
    }

    public synchronized void registerListener(CoreListener listener) {
        coreListener = listener;
    }

    public synchronized void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    public void initEntry(Context context, BaseLibrary.Params params) {
        boolean ok = context != null && params != null && notEmpty(params.appId) && notEmpty(params.apiKey)
                && notEmpty(params.apiSecret);
        CoreListener listener;
        synchronized (this) {
            authorised = ok;
            listener = coreListener;
        }
        if (listener != null) {
            listener.onAuthStateChange(ErrType.AUTH, ok ? 0 : ERR_AUTH);
        }
    }

    public synchronized int unInit() {
        authorised = false;
        speech.clear();
        return 0;
    }

    public synchronized int loadData(String ability, AiRequest request) {
        return keep(ability, request);
    }

    public synchronized int preProcess(String ability, AiRequest request) {
        return keep(ability, request);
    }

    private int keep(String ability, AiRequest request) {
        if (!authorised) {
            return ERR_NOT_AUTHORISED;
        }
        String text = request.customText.get("key_word");
        if (text == null || text.trim().isEmpty()) {
            return ERR_NO_DATA;
        }
        dataSets.computeIfAbsent(ability, k -> new HashMap<>()).put(request.customIndex, text);
        return 0;
    }

    public synchronized int specifyDataSet(String ability, String key, int[] indexes) {
        if (!authorised) {
            return ERR_NOT_AUTHORISED;
        }
        Map<Integer, String> sets = dataSets.get(ability);
        for (int i : indexes) {
            if (sets == null || !sets.containsKey(i)) {
                return ERR_NO_DATA;
            }
        }
        chosen.put(ability, indexes.clone());
        return 0;
    }

    public synchronized AiHandle start(String ability, AiRequest request, Object usrContext) {
        if (!authorised) {
            return new AiHandle(ERR_NOT_AUTHORISED, 0, ability, usrContext);
        }
        if (chosen.get(ability) == null) {
            return new AiHandle(ERR_NO_DATA, 0, ability, usrContext);
        }
        int id = ++nextHandle;
        speech.put(id, 0L);
        return new AiHandle(0, id, ability, usrContext);
    }

    public synchronized int write(AiRequest request, AiHandle handle) {
        if (handle == null || !speech.containsKey(handle.getId())) {
            return ERR_BAD_HANDLE;
        }
        long heard = speech.get(handle.getId());
        for (AiAudio audio : request.payload) {
            if (loud(audio.data)) {
                heard += audio.data.length;
            }
        }
        speech.put(handle.getId(), heard);
        return 0;
    }

    public int read(String ability, AiHandle handle) {
        AiListener listener;
        String keyword;
        synchronized (this) {
            if (handle == null || !speech.containsKey(handle.getId())) {
                return ERR_BAD_HANDLE;
            }
            if (speech.get(handle.getId()) < SPEECH_BYTES) {
                return 0;
            }
            speech.put(handle.getId(), 0L);
            listener = listeners.get(ability);
            keyword = firstKeyword(ability);
        }
        if (listener != null) {
            List<AiResponse> out = new ArrayList<>();
            out.add(new AiResponse("func_wake_up", ("{\"keyword\":\"" + keyword + "\"}").getBytes(StandardCharsets.UTF_8)));
            listener.onResult(handle.getId(), out, handle.usrContext);
        }
        return 0;
    }

    public synchronized int end(AiHandle handle) {
        if (handle == null || speech.remove(handle.getId()) == null) {
            return ERR_BAD_HANDLE;
        }
        return 0;
    }

    private String firstKeyword(String ability) {
        int[] sets = chosen.get(ability);
        Map<Integer, String> data = dataSets.get(ability);
        if (sets == null || sets.length == 0 || data == null) {
            return "";
        }
        String text = data.get(sets[0]);
        // Whatever was heard, the report names the first entry of the first chosen set: text
        // "hi;hello" gives "hi".
        return text.trim().split("[;\\n]")[0].trim();
    }

    private static boolean loud(byte[] pcm) {
        long sum = 0;
        int n = pcm.length / 2;
        for (int i = 0; i < n; i++) {
            int v = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (long) v * v;
        }
        // Passes when the mean square tops 100 000, an RMS above about 316: a frame at RMS 300
        // gives about 49.5 dB and is not counted.
        return n > 0 && sum > 0 && 10 * Math.log10((double) sum / n) > 50;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
