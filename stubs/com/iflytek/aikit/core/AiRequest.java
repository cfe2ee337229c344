// Stands in for com.iflytek.aikit.core.AiRequest of the iFlytek AIKit SDK (not served): parameters, custom data and audio payload of an engine call.
package com.iflytek.aikit.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiRequest {
    final Map<String, Object> params;
    final Map<String, String> customText;
    final int customIndex;
    final List<AiAudio> payload;

    private AiRequest(Builder b) {
        params = new HashMap<>(b.params);
        customText = new HashMap<>(b.customText);
        customIndex = b.customIndex;
        payload = new ArrayList<>(b.payload);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();
        private final Map<String, String> customText = new HashMap<>();
        private int customIndex;
        private final List<AiAudio> payload = new ArrayList<>();

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        public Builder customText(String key, String text, int index) {
            customText.put(key, text);
            customIndex = index;
            return this;
        }

        public Builder payload(AiAudio audio) {
            payload.add(audio);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
