/*
 * ViewModel for an image-understanding chat. startChat checks the input, adds the user's optional
 * image and text to itemMap, lists a placeholder answer, and sends the request through
 * llmSession.llm.arun under the answer id. appendAiMessage then builds up the answer text for that
 * id. Every change posts the changed item to itemData and an ordered copy of the whole list to
 * chatListData. The running flag blocks a second chat while one is in flight, and playListener,
 * guarded by lock, is the playback that stopPlayback ends.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.iflytek.sparkchain.core.LLM;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.core3.LogUtil2;
import app.core.VoiceTask;
import app.util.StringUtils;
import app.speech.AsrModelImpl;
import app.speech.ChatSink;
import app.speech.ImageUnderstandingModel;
import app.toast.ToastUtils;
import app.audio.FeatureLog;

public final class AIChatImageViewModel extends ViewModel implements ChatSink {
    /**
     * Created lazily on the first notifyListChanged, so it is null until some message has been
     * added.
     */
    public MutableLiveData chatListData;
    public MutableLiveData itemData;
    public MutableLiveData imageData;
    public MutableLiveData playStateData;
    public MutableLiveData pendingData;
    public final static int DEFAULT_MODE = 0;

    /**
     * 消息列表，按插入顺序保存
     */
    public final LinkedHashMap<String, AIChatImageUnderstandingListItem> itemMap = new LinkedHashMap<>();

    /**
     * 会话正在执行
     */
    public volatile boolean running = false;

    /**
     * TTS播报当前消息的回调
     */
    public volatile ChatPlayListener playListener = null;
    /**
     * Guards playListener in stopPlayback, so stopping the current listener and clearing it happen
     * as one step.
     */
    public final Object lock = new Object();

    /**
     * 应用上下文
     */
    public final Context context;

    /**
     * 语音识别
     */
    public final AsrModelImpl speechEngine;

    /**
     * 大模型
     */
    public final ImageUnderstandingModel llmSession;

    /**
     * Registers itself as the model's callback; onCleared removes that link before stopping the
     * model.
     */
    public AIChatImageViewModel() {
        context = ToastUtils.context;
        speechEngine = new AsrModelImpl(0);
        llmSession = new ImageUnderstandingModel();
        llmSession.callback = this;
    }

    @Override
    public final void onCleared() {
        // The callback is detached first, so nothing is delivered into this cleared view model
        // while the model stops.
        llmSession.callback = null;
        if (llmSession.llm != null) {
            llmSession.llm.stop();
            llmSession.llm = null;
        }
        // With a null task, this only stops and drops any active playback listener.
        stopPlayback(null);
    }

    /*************************************************************************
     * 消息处理
     *************************************************************************/
    public void appendAiMessage(int status, String cid, String incomingChunk) {
        // An entry whose status is not 2 grows by the chunk; a missing entry or a status-2 one
        // (placeholder or failure text) is replaced. Example: stored "Hel" with status 1 plus "lo"
        // gives "Hello"; stored placeholder with status 2 plus "Hi" gives "Hi".
        final String current = itemMap.get(cid) != null && itemMap.get(cid).getStatus() != 2
                ? itemMap.get(cid).getMsg() + incomingChunk
                : incomingChunk;
        AIChatImageUnderstandingListItem item = new AIChatImageUnderstandingListItem(cid, 1, current);
        item.setType(0);
        item.setStatus(status);
        // Putting an existing key keeps its original slot in the LinkedHashMap, so the growing
        // answer stays where its placeholder was listed.
        itemMap.put(cid, item);
        if (itemData == null) {
            itemData = new MutableLiveData();
        }
        itemData.postValue(item);
        notifyListChanged();
    }

    /**
     * imgPath may be null when saving failed; the image entry is still listed.
     */
    public void addUserImage(String mid, String imgPath) {
        AIChatImageUnderstandingListItem item = new AIChatImageUnderstandingListItem(mid, 0);
        item.setType(1);
        item.setFilePath(imgPath);
        itemMap.put(mid, item);
        if (itemData == null) {
            itemData = new MutableLiveData();
        }
        itemData.postValue(item);
        notifyListChanged();
    }


    public void notifyListChanged() {
        // A new list is posted so later map changes don't alter what observers hold; the item
        // objects themselves are shared.
        final ArrayList<AIChatImageUnderstandingListItem> items = new ArrayList<>(itemMap.values());
        if (chatListData == null) {
            chatListData = new MutableLiveData();
        }
        chatListData.postValue(items);
    }

    /**
     * Returns null for null or empty bytes, and null when decoding or saving throws, after logging
     * it.
     */
    public String saveImageToLocal(String msgId, byte[] frame) {
        String imgPath = null;

        if (frame == null || frame.length == 0) {
            return null;
        }

        try {
            // decodeByteArray gives null for bytes that are not an image; getWidth then throws and
            // the catch below returns null.
            Bitmap temp = BitmapFactory.decodeByteArray(frame, 0, frame.length);
            int targetWidth = temp.getWidth(); //原始宽高
            int targetHeight = temp.getHeight();
            Bitmap bitmap = Bitmap.createScaledBitmap(temp, targetWidth, targetHeight, false);
            imgPath = StringUtils.saveBitmap(msgId, bitmap, context);
        } catch (Exception e) {
            FeatureLog.logError("i", "saveImageToLocal error:" + e.getMessage());
        }
        return imgPath;
    }

    /*************************************************************************
     * 发起对话
     *************************************************************************/
    public boolean startChat(byte[] img, boolean isImage, boolean tagImg, String text) {
        if (running) {
            FeatureLog.logError("i", "session not finished");
            ToastUtils.show(context, context.getString(R.string.ai_running_tip));
            return false;
        }

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // 图片不能超过4M
        if (isImage && img != null && img.length > 4194304L) {
            ToastUtils.show(context, "图片超过最大限制4M");
            return false;
        }

        // The AI message id: time + 1 + text hash. It differs from userTagTxt below, which leaves
        // out the +1.
        final String mid = String.valueOf(System.currentTimeMillis()+1 + text.hashCode());
        // Base for the user's image and text keys. Example: time 1000 and hash 5 give "1005" here
        // and "1006" for mid; the hash can be negative, and the two clock reads may differ.
        String userTagTxt = String.valueOf(System.currentTimeMillis() + text.hashCode());
        String userTagImg = a0_2.h(userTagTxt, "_img");
        String userTagMsg = a0_2.h(userTagTxt, "_msg");

        //输入图片，保存图片
        if (isImage && tagImg) {
            // The file is saved under userTagTxt but listed under userTagImg; both flags must be
            // true for the image to appear.
            final String imgPath = saveImageToLocal(userTagTxt, img);
            addUserImage(userTagImg, imgPath);
            FeatureLog.logDebug("i", "addUserImage saveImageToLocal--->userTagImg: " + userTagImg + " path:" + imgPath);
        }
        //保存用户消息
        AIChatImageUnderstandingListItem userMsgItem = new AIChatImageUnderstandingListItem(userTagMsg, 0, text);
        userMsgItem.setType(0);
        itemMap.put(userTagMsg, userMsgItem);
        if (itemData == null) {
            itemData = new MutableLiveData();
        }
        itemData.postValue(userMsgItem);
        notifyListChanged();

        // Status 2 marks the placeholder so the first streamed chunk, or a failure, replaces it
        // instead of being appended to it. It is listed before the request goes out, since the
        // answer may stream in before arun returns.
        appendAiMessage(2, mid, context.getString(R.string.generating_content));
        boolean ret = false;
        // Set before arun and cleared below only when the start fails; after a successful start it
        // stays true.
        running = true;
        final LLM llm = llmSession.llm;
        // Reported when no LLM is configured or the input check fails.
        final Integer failCode = -1;
        final Pair<Boolean, Integer> result;
        if (llm == null) {
            FeatureLog.logError("d0", "startChat failed,please setLLMConfig before!");
            result = new Pair<>(Boolean.FALSE, failCode);
        } else {
            final boolean hasText = !TextUtils.isEmpty(text);
            // Text-only requests always pass; image requests need non-empty bytes. hasText is
            // already assured by the empty-text return above.
            final boolean hasImage = !isImage || (img != null && img.length > 0);
            if (hasText && hasImage) {
                FeatureLog.logDebug("d0", LogUtil2.concat("startChat 用户输入：", text, " 图片大小：")
                        .append(img == null ? null : Integer.valueOf(img.length)).toString());
                int arun;
                if (isImage) {
                    // History is cleared before every image request, while text-only follow-ups
                    // keep it.
                    llmSession.llm.clearHistory();
                    arun = llmSession.llm.arun(text, img, mid);
                } else {
                    arun = llmSession.llm.arun(text, mid);
                }
                // Zero means the request started; any other value is shown to the user as the
                // error code.
                final boolean success = arun == 0;
                FeatureLog.logDebug("d0", "startChat ret:" + arun + " isSuccess:" + success + "usrTag:" + mid);
                result = new Pair<>(success, arun);
            } else {
                FeatureLog.logError("d0", "startChat failed, input is null");
                result = new Pair<>(Boolean.FALSE, failCode);
            }
        }
        boolean isSuccess = result.first;
        int errorCode = result.second;

        if (!isSuccess) {
            running = false;
            // Status 2 makes this replace the placeholder, e.g. "内容生成失败:-1" when no LLM is set.
            appendAiMessage(2, mid, "内容生成失败:" + errorCode);
        }
        ret = isSuccess;

        return ret;
    }

    public void stopChat() {
        // Stops only speech recognition; an answer already being generated is not stopped here.
        speechEngine.stopRecognition();
    }

    /*************************************************************************
     * TTS播放控制
     *************************************************************************/

    public void stopPlayback(VoiceTask task) {
        synchronized (lock) {
            if (playListener != null) {
                playListener.stopPlay(task);
                playListener = null;
            } else  if (task != null) {
                task.run();
            }
        }
    }
}
