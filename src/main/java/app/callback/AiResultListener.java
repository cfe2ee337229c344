/*
 * Receives AIKit engine results for the home screen and opens the voice assistant when a wake-up
 * result arrives. Each result batch is logged with its handle id and size, and error and event
 * callbacks are ignored.
 */
package app.callback;

import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiResponse;
import com.selviro.ai.ui.AIHomeActivity;

import java.util.List;

import app.audio.FeatureLog;
import app.core3.LogUtil2;

public final class AiResultListener implements AiListener {
   public final AIHomeActivity activity;

   public AiResultListener(AIHomeActivity activity) {

      this.activity = activity;
   }

   @Override
   public void onResult(int handleID, List outputData, Object usrContext) {
      AIHomeActivity aiHomeActivity = this.activity;
      int value = AIHomeActivity.INITIAL_STATE;
      FeatureLog.logDebug(aiHomeActivity.tag, LogUtil2.concat("onResult:handleID:", handleID, ",size:").append(outputData.size()).toString());
      if (!outputData.isEmpty()) {
         int i = 0;

         // Every entry whose key is func_wake_up or func_pre_wakeup and whose value is non-null
         // calls toggleVoiceAssistant(true), so a batch holding both keys calls it twice.
         for(int count = outputData.size(); i < count; ++i) {
            String key = ((AiResponse)outputData.get(i)).getKey();
            byte[] responseValue = ((AiResponse)outputData.get(i)).getValue();
            // Entries with a null value are skipped, even for a wake-up key.
            if (responseValue != null) {
               // The bytes are decoded with the platform default charset and used only in the log
               // line.
               String responseText = new String(responseValue);
               if (key.equals("func_wake_up") || key.equals("func_pre_wakeup")) {
                  FeatureLog.logDebug(aiHomeActivity.tag, "onResult: " + key + ": \n " + responseText);
                  aiHomeActivity.toggleVoiceAssistant(true);
               }
            }
         }
      }
   }

   @Override
   public void onError(int handleID, int err, String msg, Object usrContext) {
   }

   @Override
   public void onEvent(int handleID, int event, List eventData, Object usrContext) {
   }
}
