// Stands in for com.iflytek.sparkchain.core.tts.TTS of the iFlytek SparkChain SDK (not served): base of the speech synthesisers, with their result and error types and stop().
package com.iflytek.sparkchain.core.tts;

public class TTS {
    volatile int runId;

    /**
     * Only advances the run counter, which OnlineTTS checks before each 0.2 s piece, so a piece
     * already being delivered still arrives; nothing is cancelled on a remote session.
     */
    public void stop() {
        runId++;
    }

    public class TTSResult {
        private final byte[] data;
        private final int status;
        private final String sid;

        TTSResult(byte[] data, int status, String sid) {
            this.data = data;
            this.status = status;
            this.sid = sid;
        }

        public byte[] getData() {
            return data;
        }

        public int getStatus() {
            return status;
        }

        public String getSid() {
            return sid;
        }

        public int getLen() {
            return data.length;
        }
    }

    public class TTSError {
        private final int code;
        private final String errMsg;
        private final String sid;

        TTSError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSid() {
            return sid;
        }
    }
}
