/*
 * Sets up a SparkChain image-understanding LLM limited to 2048 tokens with a five-turn window
 * memory and registers a DeleteConfirmAction callback that receives this model. readFileBytes
 * loads a whole file into memory as a byte array.
 */
package app.speech;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import app.qr.DeleteConfirmAction;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public final class ImageUnderstandingModel {
    public final static int DEFAULT_CODE = 0;

    public LLM llm;
    public ChatSink callback;

    public ImageUnderstandingModel() {
        // 设置LLM配置
        LLMConfig llmConfig = LLMConfig.builder().maxToken(2048);
        llm = LLMFactory.imageUnderstanding(llmConfig, Memory.windowMemory(5));
        DeleteConfirmAction llmCallbacks = new DeleteConfirmAction(10,
                this);
        // 注册LLM回调
        llm.registerLLMCallbacks(llmCallbacks);
    }

    /**
     * Reads in 1024-byte chunks into a growing buffer; an empty file yields a zero-length array.
     * On any exception the stack trace is printed and null is returned, so callers must handle
     * null.
     */
    public static byte[] readFileBytes(String path) {
        byte[] result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            fis.close();
            result = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
