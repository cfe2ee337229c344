/*
 * Routes callbacks from several listener interfaces to whichever object was captured at
 * construction, using the integer kind to pick a branch in each callback and to decide how target
 * is cast. The same instance can also decode a Data Matrix bit matrix: decode() reads codewords in
 * placement order, splits them into Reed-Solomon blocks, corrects each block with the decoder held
 * in target, and then parses the data bytes through the ASCII, C40, Text, X12, EDIFACT, Base 256
 * and ECI branches. The recording, LLM, permission-dialog, home-menu and HTTP callbacks each cast
 * target to the type their kind expects. The creator therefore has to pair each kind with a
 * matching target and register the instance only for the callbacks that kind handles.
 */
package app.qr;

import app.permission.PermissionRequest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.media.h_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.i_2;

import app.audio.AudioRecordCallback;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.DecoderResult;
import app.codec.EcBlock;
import app.callback.AIChatActionTask;
import app.callback.AIDrawTask;
import app.callback.AIHomeCallback;
import action.ActionCallback;
import app.callback.ActionCallback2;
import app.callback.ActivityAction;
import app.callback.ExitDialogAction;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import app.common.ActivityUtils;
import app.context.AppContext;
import app.core.AppConfig;
import app.core.AuthListener;
import core.CallbackDispatcher;
import app.core.SettingFlags;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import app.core.WeChatLoginManager;
import app.core2.DebugLog;
import databinding.AiHomeBinding;
import app.device2.CallTransDao;
import app.device2.EqProfile;
import app.config.EqConstants;
import okhttp3.Call;
import okhttp3.Response;
import app.language.CallState;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.pdf417.decoder.ec.ModulusGF;
import app.speech.AiChatCallModelImpl;
import app.speech.AiChatModelImpl;
import app.speech.AsrModelImpl;
import app.speech.ChatSink;
import app.speech.FreeTalkModel;
import app.speech.ImageDrawCallback;
import app.speech.ImageUnderstandingModel;
import app.speech.ChatHistoryListener;
import app.speech.RtasrModel2;
import app.speech.ValueCallback2;
import app.speech.ValueCallback3;
import com.google.zxing.common.ECIStringBuilder;
import app.toast.ToastUtils;
import app.token.TokenUtils;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.PermissionDialog;
import app.util.PermissionRequester;
import app.util.StringUtils;
import app.viewmodel.AIChatImageViewModel;

import app.config.UserStore;
import com.bumptech.glide.manager.r_2;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.velbevan.ui.WebActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import service.PermissionCallback;

/**
 * A single adapter class for many callback roles. Only kind and target carry state, so the
 * instance does exactly what the switch branch for its kind does in the callback that fires.
 * Calling a callback whose branches don't cover the kind falls into that callback's default cast,
 * and that cast fails unless target has the default branch's type.
 */
public final class DeleteConfirmAction implements
        PermissionRequester,
        okhttp3.Callback,
        LLMCallbacks,
        PermissionCallback,
        AudioRecordCallback,
        ConfirmListener,
        ActionCallback2,
        AuthListener {

    /**
     * Selects the branch taken in each callback. It is not final and can be changed after
     * construction, which changes every later dispatch.
     */
    public int kind;
    /**
     * Object the selected branch acts on. It is final, so the role a kind implies is fixed when
     * the instance is built.
     */
    public final Object target;


    /**
     * General constructor. The caller must supply a target whose runtime type matches the cast
     * each callback uses for this kind.
     */
    public DeleteConfirmAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Decoder constructor. Kind 1 stores the PDF417 modulus field, and any other value stores a
     * Reed-Solomon decoder over the Data Matrix 256 field. decode() casts target to
     * ReedSolomonDecoder, so decode() can only be used on instances built here with a kind other
     * than 1.
     */
    public DeleteConfirmAction(int kind) {
        this.kind = kind;
        if (kind != 1) {
            target = new ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256);
        } else {
            target = ModulusGF.PDF417_GF;
        }
    }

    /**
     * Kind 3 marks an Activity target, which startActivityForResult uses directly.
     */
    public DeleteConfirmAction(Activity activity) {
        this(3, activity);
    }

    /**
     * Kind 4 marks a Fragment target. startActivityForResult treats every kind except 3 as a
     * Fragment.
     */
    public DeleteConfirmAction(Fragment fragment) {
        this(4, fragment);
    }

    /**
     * Kind 5 wraps a ContextWrapper. It assigns the fields directly rather than chaining to the
     * two-argument constructor, but the resulting state is the same.
     */
    public DeleteConfirmAction(ContextWrapper contextWrapper) {
        this.kind = 5;
        target = contextWrapper;
    }


    /**
     * This readiness callback has an empty failure branch, so a failed check leaves the screen
     * unchanged and shows the user nothing.
     */
    @Override
    public final void onFailed() {
    }

    /**
     * Opens the home screen entry that matches the kind. Kinds 19 to 23 and 26 each launch one
     * fixed activity from the AIHomeCallback target's activity. Kind 24 handles the
     * voice-assistant button, kind 25 opens the signed web page, and every other kind launches
     * CallTranslationActivity.
     */
    @Override
    public final void onReady() {
        switch (kind) {
            case 19: {
                AIHomeCallback homeCb = (AIHomeCallback) target;
                ActivityUtils.launchActivity(homeCb.activity, VoiceTranslationActivity.class);
                return;
            }
            case 20: {
                AIHomeCallback homeCb = (AIHomeCallback) target;
                ActivityUtils.launchActivity(homeCb.activity, SimulInterpActivity.class);
                return;
            }
            case 21: {
                AIHomeCallback homeCb = (AIHomeCallback) target;
                ActivityUtils.launchActivity(homeCb.activity, AIChatActivity.class);
                return;
            }
            // AIDrawActivity is launched only when the restricted flag is off. In restricted mode
            // the tap returns quietly.
            case 22:
                if (!AppConfig.flags.restricted) {
                    AIHomeCallback homeCb = (AIHomeCallback) target;
                    ActivityUtils.launchActivity(homeCb.activity, AIDrawActivity.class);
                }
                return;
            case 23: {
                AIHomeCallback ctx = (AIHomeCallback) target;
                ActivityUtils.launchActivity(ctx.activity, FreeTalkActivity.class);
                return;
            }
            // Kind 24's target is a CallbackDispatcher whose own target is an ActivityAction
            // holding the AIHomeActivity. When earphones are required but not connected, a toast
            // is shown and the assistant tip and toggle are left untouched. Otherwise the tip is
            // hidden and the assistant is toggled off. In both cases voice recognition is started
            // afterwards.
            case 24: {
                CallbackDispatcher cb = (CallbackDispatcher) target;
                AIHomeActivity act = (AIHomeActivity) ((ActivityAction) cb.target).activity;
                int assistantState = AIHomeActivity.INITIAL_STATE;
                if (AppConfig.flags.requireEarphone && !VoiceConstants.worker.isEarphoneConnected()) {
                    ToastUtils.showToast(act, act.getString(R.string.use_earphone_tip));
                } else {
                    ((AiHomeBinding) act.presenter).llVoiceAssistantTip.setVisibility(View.INVISIBLE);
                    act.toggleVoiceAssistant(false);
                }
                ((AIHomeActivity) ((ActivityAction) cb.target).activity).startVoiceRecognition();
                return;
            }
            // Opens WebActivity with a URL built from settings.deepSeekUrl. This is skipped
            // entirely in restricted mode, and it requires a logged-in account with non-null user
            // info.
            case 25: {
                SettingFlags settings = AppConfig.flags;
                if (settings.restricted) {
                    return;
                }
                AIHomeActivity activity = ((AIHomeCallback) target).activity;
                int cloudState = AIHomeActivity.INITIAL_STATE;
                Intent intent = new Intent(activity, WebActivity.class);
                UserStore account = EqConstants.instance;
                UserInfo user = account.getUserInfo();
                String tag = activity.tag;
                // Both conditions are needed: isLoggedIn alone doesn't protect the getUserName and
                // similar calls below from a null user.
                if (account.isLoggedIn() && user != null) {
                    String userId;
                    String username = user.getUserName();
                    String email = user.getEmail();
                    String openId = user.getOpenId();
                    String uuid = user.getUid();
                    // fall back to the first non-empty identifier
                    if (StringUtils.isEmpty(username)) {
                        if (!StringUtils.isEmpty(email)) {
                            userId = email;
                        } else if (!StringUtils.isEmpty(openId)) {
                            userId = openId;
                        } else if (!StringUtils.isEmpty(uuid)) {
                            userId = uuid;
                        } else {
                            userId = "";
                        }
                    } else {
                        userId = username;
                    }
                    // This is reached when all four identifiers are empty. It logs an error and
                    // shows the log-in toast instead of opening a page with no user.
                    if (StringUtils.isEmpty(userId)) {
                        FeatureLog.logError(tag, "jumpDeepSeekPage userId is null");
                        ToastUtils.showToast(activity, activity.getString(R.string.ai_please_log_in));
                        return;
                    }
                    // The nonce and the epoch are created per click, so each opened URL carries a
                    // fresh nonce and a timestamp in whole seconds.
                    String nonce = TokenUtils.create();
                    // Integer division by 1000 truncates milliseconds to seconds. For example,
                    // 12345678 ms becomes "12345".
                    String epoch = String.valueOf(System.currentTimeMillis() / 1000L);
                    // The four values fill the format template positionally: identifier, epoch
                    // seconds, signature, nonce. The template in settings.deepSeekUrl must
                    // therefore use exactly this order of placeholders.
                    Object[] args = new Object[]{
                            userId,
                            epoch,
                            ActivityUtils.sign("" + epoch, ""),
                            nonce
                    };
                    // String.format throws if the template has more placeholders than the four
                    // arguments or uses ones incompatible with strings, so the template and this
                    // array must change together.
                    String url = String.format(settings.deepSeekUrl, args);
                    FeatureLog.logDebug(tag, "jumpDeepSeekPage URL created");
                    intent.putExtra("title", activity.getString(R.string.deepseek_title));
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    // Both analytics events are sent only when analytics.b is true, and each
                    // records a count of 1 against analytics.d as the Context.
                    r_2 analytics = StringUtils.analytics;
                    if (analytics.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) analytics.d, "deepseek_enter", map);
                    }
                    if (analytics.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) analytics.d, "deepseek_use", map);
                    }
                } else {
                    // This branch covers logged-out users as well as a null UserInfo. Both get the
                    // same log entry and log-in toast.
                    FeatureLog.logError(tag, "jumpDeepSeekPage userInfo is null");
                    ToastUtils.showToast(activity, activity.getString(R.string.ai_please_log_in));
                }
                return;
            }
            case 26: {
                AIHomeCallback homeCbRecords = (AIHomeCallback) target;
                ActivityUtils.launchActivity(homeCbRecords.activity, RecordListActivity.class);
                return;
            }
            // Every kind not listed above, including kinds from other roles, lands here and is
            // cast to AIHomeCallback.
            default: {
                AIHomeCallback homeCbCallTrans = (AIHomeCallback) target;
                ActivityUtils.launchActivity(homeCbCallTrans.activity, CallTranslationActivity.class);
                return;
            }
        }
    }

    /**
     * Forwards the recorder's amplitude reading to whichever listener the kind owns. Kinds 8 and
     * 11 drop it. Kind 12 reports it to FreeTalkModel.volumeListener, kind 13 to
     * RtasrModel2.endListener, and any other kind to the AudioRecordService's muteListener. Each
     * listener is skipped when it is null.
     */
    @Override
    public final void onAmplitude(double amplitude) {
        switch (kind) {
            case 8:
            case 11:
                break;
            case 12: {
                FreeTalkModel model = (FreeTalkModel) target;
                ValueCallback3 cb = model.volumeListener;
                if (cb != null) {
                    cb.onResult(amplitude);
                }
                break;
            }
            case 13: {
                RtasrModel2 model = (RtasrModel2) target;
                ValueCallback2 cb = model.endListener;
                if (cb != null) {
                    cb.onResult(amplitude);
                }
                return;
            }
            default: {
                PermissionCallback cb = ((AudioRecordService) target).muteListener;
                if (cb != null) {
                    cb.onAmplitude(amplitude);
                }
                return;
            }
        }
    }

    /**
     * Decodes a Data Matrix symbol, following ZXing's decoder. CallTransDao extracts the data
     * region (primary), the version (secondary) and a read-tracking matrix (tertiary). This method
     * walks that region to collect version.totalCodewords bytes, regroups them into
     * error-correction blocks, and corrects each block with target. It then parses the joined data
     * into text, byte segments and a symbology modifier. A codeword count mismatch or any invalid
     * encodation value throws FormatException, and an uncorrectable block throws
     * ChecksumException.
     */
    public final DecoderResult decode(BitMatrix matrix) throws ChecksumException, FormatException {
        CallTransDao parser = new CallTransDao(matrix);
        QrVersion version = (QrVersion) parser.secondary;
        int totalCodewords = version.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        BitMatrix bitMatrix = (BitMatrix) parser.primary;
        int rows = bitMatrix.getHeight();
        int columns = bitMatrix.getWidth();
        // The walk starts at row 4, column 0 of the mapping region. Each diagonal sweep steps by
        // two rows and two columns, and the corner branches fire only at the specific offsets the
        // sweeps reach.
        int rowOffset = 4;
        int columnOffset = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int readBits = 0;
        // walk the codeword placement pattern, handling the four special corner layouts
        do {
            // Corner 1 fires when the sweep lands exactly on row == rows at column 0. For a 10x10
            // region the first pass reads (4,0),(2,2),(0,4), then (1,5),(3,3),(5,1), and ends at
            // (10,0), so this branch builds the second codeword. Each branch packs eight module
            // bits, most significant first, into one byte and then moves the offsets as a normal
            // step would.
            if (rowOffset == rows && columnOffset == 0 && !corner1Read) {
                int corner = parser.getModuleBit(rows - 1, 0, rows, columns) ? 1 : 0;
                corner = (corner << 1) | (parser.getModuleBit(rows - 1, 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(rows - 1, 2, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 2, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(1, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(2, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(3, columns - 1, rows, columns) ? 1 : 0);
                codewords[readBits++] = (byte) corner;
                rowOffset -= 2;
                columnOffset += 2;
                corner1Read = true;
            } else if (rowOffset == rows - 2 && columnOffset == 0 && (columns & 3) != 0 && !corner2Read) {
                int corner = parser.getModuleBit(rows - 3, 0, rows, columns) ? 1 : 0;
                corner = (corner << 1) | (parser.getModuleBit(rows - 2, 0, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(rows - 1, 0, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 4, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 3, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 2, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(1, columns - 1, rows, columns) ? 1 : 0);
                codewords[readBits++] = (byte) corner;
                rowOffset -= 2;
                columnOffset += 2;
                corner2Read = true;
            } else if (rowOffset == rows + 4 && columnOffset == 2 && (columns & 7) == 0 && !corner3Read) {
                int corner = parser.getModuleBit(rows - 1, 0, rows, columns) ? 1 : 0;
                corner = (corner << 1) | (parser.getModuleBit(rows - 1, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 3, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 2, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(1, columns - 3, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(1, columns - 2, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(1, columns - 1, rows, columns) ? 1 : 0);
                codewords[readBits++] = (byte) corner;
                rowOffset -= 2;
                columnOffset += 2;
                corner3Read = true;
            } else if (rowOffset == rows - 2 && columnOffset == 0 && (columns & 7) == 4 && !corner4Read) {
                int corner = parser.getModuleBit(rows - 3, 0, rows, columns) ? 1 : 0;
                corner = (corner << 1) | (parser.getModuleBit(rows - 2, 0, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(rows - 1, 0, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 2, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(0, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(1, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(2, columns - 1, rows, columns) ? 1 : 0);
                corner = (corner << 1) | (parser.getModuleBit(3, columns - 1, rows, columns) ? 1 : 0);
                codewords[readBits++] = (byte) corner;
                rowOffset -= 2;
                columnOffset += 2;
                corner4Read = true;
            } else {
                // Upward-right diagonal. A codeword is read only when its anchor lies inside the
                // region and the module is not already marked in tertiary, so utah shapes that
                // would overlap earlier reads are skipped.
                do {
                    if (rowOffset < rows && columnOffset >= 0 && !((BitMatrix) parser.tertiary).get(columnOffset, rowOffset)) {
                        codewords[readBits++] = (byte) parser.readPattern(rowOffset, columnOffset, rows, columns);
                    }
                    rowOffset -= 2;
                    columnOffset += 2;
                } while (rowOffset >= 0 && columnOffset < columns);
                // Adjusting by +1 row and +3 columns moves from the end of the up-right sweep to
                // the start of the next down-left sweep.
                rowOffset += 1;
                columnOffset += 3;
                // Downward-left diagonal. This mirrors the upward sweep, with its own bounds check
                // before each read.
                do {
                    if (rowOffset >= 0 && columnOffset < columns && !((BitMatrix) parser.tertiary).get(columnOffset, rowOffset)) {
                        codewords[readBits++] = (byte) parser.readPattern(rowOffset, columnOffset, rows, columns);
                    }
                    rowOffset += 2;
                    columnOffset -= 2;
                } while (rowOffset < rows && columnOffset >= 0);
                // Adjusting by +3 rows and +1 column sets up the next upward sweep. The outer loop
                // ends once both offsets have passed the region.
                rowOffset += 3;
                columnOffset += 1;
            }
        } while (rowOffset < rows || columnOffset < columns);
        // A placement walk that yields a different number of codewords than the version declares
        // means the region or version is inconsistent, so decoding stops here.
        if (readBits != version.totalCodewords) {
            throw FormatException.getFormatInstance();
        }
        // ecBlocks.b holds the block groups, and ecBlocks.a is used as the error-correction
        // codeword count shared by every block.
        i_2 ecBlocks = version.ecBlocks;
        EcBlock[] ecBlockArray = (EcBlock[]) ecBlocks.b;
        int totalBlocks = 0;
        for (EcBlock ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count();
        }
        // Each block array is sized for its data codewords plus the shared EC count. Data bytes
        // are placed first and EC bytes after them.
        ByteBlock[] dataBlocks = new ByteBlock[totalBlocks];
        int dataBlockIndex = 0;
        for (EcBlock ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.count(); i++) {
                int dataCount = ecBlock.dataCodewords();
                int ecCount = ecBlocks.a;
                byte[] blockBytes = new byte[dataCount + ecCount];
                dataBlocks[dataBlockIndex] = new ByteBlock(dataCount, blockBytes, 0);
                dataBlockIndex++;
            }
        }
        // de-interleave the codewords into their blocks
        int longerBlockDataBytes = dataBlocks[0].bytes.length - ecBlocks.a;
        // Blocks are filled column by column. For example, with 2 blocks of 5 data bytes,
        // shorterBlockDataBytes is 4, so codewords 0 to 7 go alternately to positions 0 to 3,
        // codewords 8 and 9 fill position 4, and the EC codewords follow.
        int shorterBlockDataBytes = longerBlockDataBytes - 1;
        int rawOffset = 0;
        // dataBlockIndex now equals totalBlocks, so every block receives one byte per step.
        for (int step = 0; step < shorterBlockDataBytes; step++) {
            for (int b = 0; b < dataBlockIndex; b++) {
                dataBlocks[b].bytes[step] = codewords[rawOffset++];
            }
        }
        // Version number 24 is treated specially: only its first 8 blocks get a byte at position
        // shorterBlockDataBytes. For every other version all blocks get one, which makes all
        // blocks equal length.
        boolean specialVersion = version.number == 24;
        int numLongerBlocks = specialVersion ? 8 : dataBlockIndex;
        for (int b = 0; b < numLongerBlocks; b++) {
            dataBlocks[b].bytes[shorterBlockDataBytes] = codewords[rawOffset++];
        }
        int totalBytesInBlock = dataBlocks[0].bytes.length;
        // Fills the error-correction part of each block. For version 24, the blocks after the
        // first 8 are one data byte shorter, so they are visited starting at index 8 and their EC
        // bytes are written one position earlier.
        for (int myRow = longerBlockDataBytes; myRow < totalBytesInBlock; myRow++) {
            for (int myIndex = 0; myIndex < dataBlockIndex; myIndex++) {
                int blockIndex = specialVersion ? (myIndex + 8) % dataBlockIndex : myIndex;
                int byteIndex = specialVersion && blockIndex > 7 ? myRow - 1 : myRow;
                dataBlocks[blockIndex].bytes[byteIndex] = codewords[rawOffset++];
            }
        }
        // Every codeword must be consumed exactly once. A leftover or shortfall means the block
        // layout did not match totalCodewords.
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }
        // The output length is the sum of the data-codeword counts. EC bytes are excluded.
        int totalDataBytes = 0;
        for (int i = 0; i < totalBlocks; i++) {
            totalDataBytes += dataBlocks[i].count;
        }
        byte[] output = new byte[totalDataBytes];
        int errorsCorrected = 0;
        // Corrects and copies each block in turn. The first uncorrectable block aborts the whole
        // decode.
        for (int blockNumber = 0; blockNumber < totalBlocks; blockNumber++) {
            ByteBlock dataBlock = dataBlocks[blockNumber];
            byte[] block = dataBlock.bytes;
            int count = dataBlock.count;
            int blockLength = block.length;
            // The Reed-Solomon decoder works on unsigned ints, so each byte is masked with 0xff.
            // For example, byte -1 becomes 255.
            int[] blockInts = new int[blockLength];
            for (int i = 0; i < blockLength; i++) {
                blockInts[i] = block[i] & 0xff;
            }
            int corrected;
            // decodeWithECCount corrects blockInts in place, using block.length - count EC
            // symbols, and returns how many errors it fixed.
            try {
                corrected = ((ReedSolomonDecoder) target).decodeWithECCount(blockInts, block.length - count);
            } catch (ReedSolomonException e) {
                throw ChecksumException.getChecksumInstance();
            }
            // Only the corrected data bytes are copied back. The EC bytes are not needed after
            // correction.
            for (int i = 0; i < count; i++) {
                block[i] = (byte) blockInts[i];
            }
            errorsCorrected += corrected;
            // Re-interleaves the data into message order. Byte i of block b goes to index
            // i*totalBlocks+b, so with 2 blocks the order becomes block0[0], block1[0], block0[1],
            // and so on.
            for (int i = 0; i < count; i++) {
                output[i * totalBlocks + blockNumber] = block[i];
            }
        }
        BitSource bits = new BitSource(output);
        ECIStringBuilder result = new ECIStringBuilder(100);
        StringBuilder resultTrailer = new StringBuilder(0);
        ArrayList<byte[]> byteSegments = new ArrayList<>(1);
        HashSet<Integer> fnc1Positions = new HashSet<>();
        boolean eciEncoded = false;
        // Parsing starts in the ASCII branch. Non-ASCII branches are chosen by setting mode and
        // mapping it through DebugLog.ordinalOf, and mode 1 is used as the end marker.
        int mode = 2;
        // Each labelled continue re-evaluates the outer loop condition, which stops at mode 1 or
        // when no bits remain. Any other mode is handled once, and then parsing returns to ASCII.
        modes:
        do {
            if (mode == 2) {
                // ASCII encodation
                boolean upperShift = false;
                // Reads one byte at a time. The loop exits after a plain character so that the
                // outer loop can re-check the mode, and it keeps reading for digit pairs, FNC1 and
                // shifts.
                do {
                    int code = bits.readBits(8);
                    // Codeword 0 is not valid in this scheme, so it is rejected as a format error.
                    if (code == 0) {
                        throw FormatException.getFormatInstance();
                    }
                    // Values 1 to 128 stand for the character one below them, shifted up by 128
                    // after an upper-shift codeword. For example, 66 gives 'A', and 66 after 235
                    // gives char 193.
                    if (code <= 128) {
                        if (upperShift) {
                            code += 128;
                        }
                        result.append((char) (code - 1));
                        break;
                    }
                    // Codeword 129 is padding. Setting mode 1 ends all parsing, and any bits after
                    // it are ignored.
                    if (code == 129) {
                        mode = 1;
                        continue modes;
                    }
                    // Values 130 to 229 encode two digits. For example, 137 becomes 7 and is
                    // written as "07" because of the leading-zero check.
                    if (code <= 229) {
                        code -= 130;
                        if (code < 10) {
                            result.append('0');
                        }
                        result.append(String.valueOf(code));
                    } else if (code == 230) {
                        mode = 3;
                        continue modes;
                    } else if (code == 231) {
                        mode = 7;
                        continue modes;
                    } else if (code == 232) {
                        // The FNC1 position is recorded as the current text length before
                        // appending the GS separator. These positions later choose the symbology
                        // modifier.
                        fnc1Positions.add(result.toString().length());
                        result.append('\u001d');
                    } else if (code == 233 || code == 234) {
                        // no-op
                    } else if (code == 235) {
                        // The upper shift affects only the next character. It is consumed by the
                        // ASCII branch at 490, so a shift followed by other codewords keeps it
                        // pending until a character arrives.
                        upperShift = true;
                    } else if (code == 236) {
                        result.append("");
                        resultTrailer.insert(0, "");
                    } else if (code == 237) {
                        result.append("");
                        resultTrailer.insert(0, "");
                    } else if (code == 238) {
                        mode = 5;
                        continue modes;
                    } else if (code == 239) {
                        mode = 4;
                        continue modes;
                    } else if (code == 240) {
                        mode = 6;
                        continue modes;
                    } else if (code == 241) {
                        mode = 8;
                        continue modes;
                    } else if (code != 254 || bits.available() != 0) {
                        // Besides the cases handled above, only 254 with no bits left is accepted.
                        // Any other codeword, or a 254 before the end, is a format error.
                        throw FormatException.getFormatInstance();
                    }
                } while (bits.available() > 0);
            } else {
                // The label allows the EDIFACT unlatch to leave the whole switch at once, skipping
                // the rest of its four-value group.
                modeSwitch:
                switch (DebugLog.ordinalOf(mode)) {
                    case 2: {
                        // C40 encodation
                        int[] cValues = new int[3];
                        // The upper shift and the active shift set live for the whole C40 segment,
                        // so a shift can carry across the three-value groups decoded from each
                        // byte pair.
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            // Exactly one byte left means no full two-byte group remains. The
                            // segment ends, and that last byte is parsed as ASCII.
                            if (bits.available() == 8) {
                                break;
                            }
                            int firstByte = bits.readBits(8);
                            // Codeword 254 unlatches back to ASCII without consuming a second
                            // byte.
                            if (firstByte == 254) {
                                break;
                            }
                            // Each pair of bytes becomes three values in cValues, and they are
                            // processed in order with the shift state below.
                            AppContext.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                            for (int cValIndex = 0; cValIndex < 3; cValIndex++) {
                                int cVal = cValues[cValIndex];
                                switch (shift) {
                                    case 0:
                                        // Values 0 to 2 select shift set 1, 2 or 3 for the next
                                        // value only. Values 3 to 39 map through the basic table,
                                        // and 40 or higher is invalid.
                                        if (cVal < 3) {
                                            shift = cVal + 1;
                                        } else {
                                            if (cVal >= 40) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            int c = AppContext.C40_BASIC_SET[cVal];
                                            if (upperShift) {
                                                result.append((char) (c + 128));
                                                upperShift = false;
                                            } else {
                                                result.append((char) c);
                                            }
                                        }
                                        break;
                                    // In shift set 1, the value is written as its own character
                                    // code.
                                    case 1:
                                        if (upperShift) {
                                            result.append((char) (cVal + 128));
                                            upperShift = false;
                                        } else {
                                            result.append((char) cVal);
                                        }
                                        shift = 0;
                                        break;
                                    // In shift set 2, values below 27 map through the punctuation
                                    // table, 27 is FNC1 and 30 arms the upper shift. Values 28, 29
                                    // and anything above 30 are rejected.
                                    case 2:
                                        if (cVal < 27) {
                                            int c2 = AppContext.C40_SHIFT2_SET[cVal];
                                            if (upperShift) {
                                                result.append((char) (c2 + 128));
                                                upperShift = false;
                                            } else {
                                                result.append((char) c2);
                                            }
                                        } else if (cVal == 27) {
                                            fnc1Positions.add(result.toString().length());
                                            result.append('\u001d');
                                        } else if (cVal == 30) {
                                            upperShift = true;
                                        } else {
                                            throw FormatException.getFormatInstance();
                                        }
                                        shift = 0;
                                        break;
                                    // In shift set 3, C40 adds 96, so value 1 gives 'a' (97).
                                    // After an upper shift it adds 224 instead, which is 96 plus
                                    // 128.
                                    case 3:
                                        if (upperShift) {
                                            result.append((char) (cVal + 224));
                                            upperShift = false;
                                        } else {
                                            result.append((char) (cVal + 96));
                                        }
                                        shift = 0;
                                        break;
                                    default:
                                        throw FormatException.getFormatInstance();
                                }
                            }
                        } while (bits.available() > 0);
                        break;
                    }
                    case 3: {
                        // Text encodation
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            // The Text branch has the same structure as C40 but uses its own
                            // basic, shift-2 and shift-3 tables.
                            if (bits.available() == 8) {
                                break;
                            }
                            int firstByte = bits.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            AppContext.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                            for (int cValIndex = 0; cValIndex < 3; cValIndex++) {
                                int cVal = cValues[cValIndex];
                                switch (shift) {
                                    case 0:
                                        // In this branch the basic set uses the Text table, but
                                        // the 0–2 shift selection and the 40 limit match C40.
                                        if (cVal < 3) {
                                            shift = cVal + 1;
                                        } else {
                                            if (cVal >= 40) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            int c = AppContext.TEXT_BASIC_SET[cVal];
                                            if (upperShift) {
                                                result.append((char) (c + 128));
                                                upperShift = false;
                                            } else {
                                                result.append((char) c);
                                            }
                                        }
                                        break;
                                    case 1:
                                        if (upperShift) {
                                            result.append((char) (cVal + 128));
                                            upperShift = false;
                                        } else {
                                            result.append((char) cVal);
                                        }
                                        shift = 0;
                                        break;
                                    case 2:
                                        if (cVal < 27) {
                                            int c2 = AppContext.TEXT_SHIFT2_SET[cVal];
                                            if (upperShift) {
                                                result.append((char) (c2 + 128));
                                                upperShift = false;
                                            } else {
                                                result.append((char) c2);
                                            }
                                        } else if (cVal == 27) {
                                            fnc1Positions.add(result.toString().length());
                                            result.append('\u001d');
                                        } else if (cVal == 30) {
                                            upperShift = true;
                                        } else {
                                            throw FormatException.getFormatInstance();
                                        }
                                        shift = 0;
                                        break;
                                    case 3:
                                        // Only values 0 to 31 are accepted in shift set 3 for
                                        // Text, because its lookup table is used here instead of
                                        // an offset.
                                        if (cVal >= 32) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        int c3 = AppContext.TEXT_SHIFT3_SET[cVal];
                                        if (upperShift) {
                                            result.append((char) (c3 + 128));
                                            upperShift = false;
                                        } else {
                                            result.append((char) c3);
                                        }
                                        shift = 0;
                                        break;
                                    default:
                                        throw FormatException.getFormatInstance();
                                }
                            }
                        } while (bits.available() > 0);
                        break;
                    }
                    case 4: {
                        // ANSI X12 encodation
                        int[] cValues = new int[3];
                        // The X12 branch stops on the same one-byte-left and 254 conditions as
                        // C40, but it has no shift sets.
                        do {
                            if (bits.available() == 8) {
                                break;
                            }
                            int firstByte = bits.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            AppContext.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                            for (int cValSubIndex = 0; cValSubIndex < 3; cValSubIndex++) {
                                int cValSub = cValues[cValSubIndex];
                                // Values 0 to 3 are the four fixed characters below.
                                if (cValSub == 0) {
                                    result.append('\r');
                                } else if (cValSub == 1) {
                                    result.append('*');
                                } else if (cValSub == 2) {
                                    result.append('>');
                                } else if (cValSub == 3) {
                                    result.append(' ');
                                } else if (cValSub < 14) {
                                    // Values 4 to 13 are digits (4+44 = 48, which is '0'). Values
                                    // 14 to 39 are capitals (14+51 = 65, which is 'A'). Values 40
                                    // and up are invalid.
                                    result.append((char) (cValSub + 44));
                                } else if (cValSub < 40) {
                                    result.append((char) (cValSub + 51));
                                } else {
                                    throw FormatException.getFormatInstance();
                                }
                            }
                        } while (bits.available() > 0);
                        break;
                    }
                    case 5: {
                        // EDIFACT encodation
                        while (bits.available() > 16) {
                            // Each EDIFACT group is four 6-bit values, or 24 bits. The surrounding
                            // loop starts a group only while more than 16 bits remain.
                            for (int cValIndex = 0; cValIndex < 4; cValIndex++) {
                                int cVal = bits.readBits(6);
                                // Value 31 unlatches. The reader skips to the next byte boundary
                                // so the following ASCII codeword is aligned, then leaves the
                                // switch.
                                if (cVal == 31) {
                                    // For example, at bit offset 3 there are 5 bits left to skip.
                                    // At offset 0 the reader is already aligned, and nothing is
                                    // read.
                                    int bitsLeft = 8 - bits.getBitOffset();
                                    if (bitsLeft != 8) {
                                        bits.readBits(bitsLeft);
                                    }
                                    break modeSwitch;
                                }
                                // Values without bit 0x20 set are moved into the 64 to 95 range.
                                // For example, 1 becomes 65 ('A'), while 0x30 stays '0'.
                                if ((cVal & 0x20) == 0) {
                                    cVal |= 0x40;
                                }
                                result.append((char) cVal);
                            }
                            // This exits the group loop when the last group used up every bit.
                            if (bits.available() <= 0) {
                                break;
                            }
                        }
                        break;
                    }
                    case 6: {
                        // Base 256 encodation; each byte is unrandomized by its codeword position
                        int codewordPosition = bits.getByteOffset() + 1;
                        int firstByte = bits.readBits(8);
                        int position = codewordPosition + 1;
                        // Subtracts (149*position mod 255)+1 and wraps into 0 to 255. For example,
                        // at position 1 the offset is 150, so codeword 151 gives a length of 1.
                        int count = firstByte - (codewordPosition * 149 % 255 + 1);
                        if (count < 0) {
                            count += 256;
                        }
                        // A length of 0 means the field runs to the end of the symbol, so every
                        // remaining whole byte is taken.
                        if (count == 0) {
                            count = bits.available() / 8;
                        } else if (count >= 250) {
                            // Lengths of 250 and above use a second byte: (first-249)*250 plus the
                            // unrandomized second byte. For example, 250 followed by 10 gives 260.
                            count -= 249;
                            int high = count * 250;
                            int secondByte = bits.readBits(8);
                            int low = secondByte - (position * 149 % 255 + 1);
                            if (low < 0) {
                                low += 256;
                            }
                            count = high + low;
                            position++;
                        }
                        // The count cannot be negative here after the wraps above. The check still
                        // guards the array allocation.
                        if (count < 0) {
                            throw FormatException.getFormatInstance();
                        }
                        byte[] bytes = new byte[count];
                        for (int k = 0; k < count; k++) {
                            // The declared length must fit in the remaining bits. A truncated
                            // field raises FormatException instead of reading past the end.
                            if (bits.available() < 8) {
                                throw FormatException.getFormatInstance();
                            }
                            int c = bits.readBits(8);
                            // Each data byte uses its own position in the same unrandomizing
                            // formula. The position advances once per byte, after the length byte
                            // or bytes.
                            int value = c - (position * 149 % 255 + 1);
                            if (value < 0) {
                                value += 256;
                            }
                            bytes[k] = (byte) value;
                            position++;
                        }
                        // The raw bytes are kept as a byte segment, and they are also added to the
                        // text as ISO-8859-1 so every byte maps to one char.
                        byteSegments.add(bytes);
                        result.append(new String(bytes, StandardCharsets.ISO_8859_1));
                        break;
                    }
                    case 7: {
                        // ECI
                        if (bits.available() < 8) {
                            // An ECI designator needs at least one more byte.
                            throw FormatException.getFormatInstance();
                        }
                        // Only the single-byte form is applied. A value from 1 to 127 selects ECI
                        // value-1, and larger first bytes are read but not applied.
                        int cVal = bits.readBits(8);
                        if (cVal <= 127) {
                            result.appendECI(cVal - 1);
                        }
                        // This is set for any ECI codeword, whether or not a value was applied,
                        // and it moves the symbology modifier into the 4 to 6 range.
                        eciEncoded = true;
                        break;
                    }
                    default: {
                        throw FormatException.getFormatInstance();
                    }
                }
            }
            // After any non-ASCII branch, parsing resumes in ASCII. Latching to a different
            // encodation requires a new ASCII latch codeword.
            mode = 2;
        } while (mode != 1 && bits.available() > 0);
        // The trailer collects text inserted at its front while parsing and is added after all
        // decoded characters.
        if (resultTrailer.length() > 0) {
            result.appendCharacters(resultTrailer);
        }
        // An FNC1 at text position 0 or 4 gives 2 (5 with ECI). An FNC1 at position 1 or 5 gives 3
        // (6 with ECI). Otherwise the result is 1 (4 with ECI).
        int symbologyModifier;
        if (eciEncoded) {
            if (fnc1Positions.contains(0) || fnc1Positions.contains(4)) {
                symbologyModifier = 5;
            } else if (fnc1Positions.contains(1) || fnc1Positions.contains(5)) {
                symbologyModifier = 6;
            } else {
                symbologyModifier = 4;
            }
        } else {
            if (fnc1Positions.contains(0) || fnc1Positions.contains(4)) {
                symbologyModifier = 2;
            } else if (fnc1Positions.contains(1) || fnc1Positions.contains(5)) {
                symbologyModifier = 3;
            } else {
                symbologyModifier = 1;
            }
        }
        // Returns the corrected data bytes, the decoded text, and the byte segments or null when
        // none exist. There is no EC level, and -1 is used for both structured-append fields.
        DecoderResult decoderResult = new DecoderResult(
                output,
                result.toString(),
                byteSegments.isEmpty() ? null : byteSegments,
                null,
                -1,
                -1,
                symbologyModifier);
        // The total is the sum of the errors fixed across all blocks.
        decoderResult.setErrorsCorrected(errorsCorrected);
        return decoderResult;
    }

    /**
     * Sends recorded PCM to the recognizer that the kind owns. Empty buffers are dropped for kinds
     * 11 to 13. Kind 13 also drops audio while its model is reconnecting, and any other kind
     * passes it to the service's muteListener when present.
     */
    @Override
    public final void onAudioData(int size, byte[] audio) {
        switch (kind) {
            case 11:
                if (audio.length != 0) {
                    ((ASR) ((AsrModelImpl) target).asr).write(audio);
                }
                return;
            case 12:
                if (audio.length != 0) {
                    ((FreeTalkModel) target).asr.write(audio);
                }
                return;
            // RtasrModel2 receives each buffer twice: once to its streaming client and once to its
            // own PCM writer, with the size the recorder reported.
            case 13: {
                RtasrModel2 model = (RtasrModel2) target;
                if (audio.length != 0 && !model.reconnecting) {
                    model.client.write(audio);
                    model.writePcm(size, audio);
                }
                return;
            }
            default: {
                PermissionCallback cb = ((AudioRecordService) target).muteListener;
                if (cb != null) {
                    cb.onAudio(audio);
                }
                return;
            }
        }
    }

    /**
     * Success path for the home activation request. The loading dialog is hidden first, and then
     * the ActionCallback2 stored in cb.data is run on the activity's executor.
     */
    @Override
    public final void onSuccess2() {
        ActionCallback cb = (ActionCallback) target;
        AIHomeActivity activity = (AIHomeActivity) cb.owner;
        int index = AIHomeActivity.INITIAL_STATE;
        activity.hideLoadingDialog();
        ((AIHomeActivity) cb.owner).runOnExecutor((ActionCallback2) cb.data);
    }

    /**
     * Draw failure clears the owner's drawing flag, so a new drawing can be started. No item is
     * added.
     */
    public final void onDrawFailure() {
        FeatureLog.logError("AIDrawModelImplGpt", "ChatDraw onFailure result ");
        ((ImageDrawCallback) target).owner.drawing = false;
    }

    /**
     * Handles recording-service state changes for an AI call. The mute state is reported first
     * whenever a listener exists, and the teardown below runs only when recording has stopped.
     */
    @Override
    public final void onState(boolean recording, boolean muted) {
        FeatureLog.logDebug("AIChatCallModelImpl", "onServiceStateChanged: isRecording=" + recording + ", isMuted=" + muted);
        ChatHistoryListener muteCb = ((AiChatCallModelImpl) ((h_2) target).b).historyListener;
        if (muteCb != null) {
            muteCb.onResult(muted);
        }
        // Stopping means this sequence: report STOPPED, stop the real-time ASR client, clear
        // recognizing, cancel any LLM call, clear the recorder's running flag if bound, and mark
        // the call inactive.
        if (!recording) {
            AiChatCallModelImpl model = (AiChatCallModelImpl) ((h_2) target).b;
            StateInfo info = new StateInfo(CallState.STOPPED);
            ChatHistoryListener stateCb = model.sessionListener;
            if (stateCb != null) {
                stateCb.onResult(info);
            }
            AiChatCallModelImpl callModel = (AiChatCallModelImpl) ((h_2) target).b;
            FeatureLog.logDebug("AIChatCallModelImpl", "stopAICall");
            RTASR rtasr = callModel.rtasrClient;
            if (rtasr != null) {
                rtasr.stop();
            }
            callModel.recognizing = false;
            callModel.cancelLlmCall();
            // The recorder is reached through the bound service, so it is touched only while
            // serviceBound is set and both the service and recorder exist.
            if (callModel.serviceBound) {
                AudioRecordService service = callModel.audioRecorder;
                if (service != null) {
                    AudioRecorder recorder = service.muteState;
                    if (recorder != null && recorder.running) {
                        service.muteState.running = false;
                    }
                }
            }
            callModel.aiCallActive = false;
        }
    }

    @Override
    public final void onRecordStart() {
        switch (kind) {
            case 11:
                break;
            case 12:
                ((FreeTalkModel) target).notifyState(true);
                break;
            case 13: {
                RtasrModel2 model = (RtasrModel2) target;
                model.openPcmOutput();
                return;
            }
            default: {
                AudioRecordService service = (AudioRecordService) target;
                PermissionCallback cb = service.muteListener;
                if (cb != null) {
                    cb.onState(true, service.muted);
                }
                return;
            }
        }
    }

    /**
     * Feeds call audio to the real-time ASR client only while recognition is on and the LLM is not
     * busy. Audio arriving in any other state is discarded rather than buffered.
     */
    @Override
    public final void onAudio(byte[] audio) {
        if (((AiChatCallModelImpl) ((h_2) target).b).recognizing) {
            AiChatCallModelImpl model = (AiChatCallModelImpl) ((h_2) target).b;
            if (model.rtasrClient != null && !model.llmBusy) {
                model.rtasrClient.write(audio);
            }
        }
    }

    /**
     * Adds the finished image to the owner's list under the request's sid and prompt with item
     * type 1, then clears drawing. A null file returns before anything changes, including the
     * drawing flag.
     */
    public final void onDrawFinish(File file) {
        if (file == null) {
            return;
        }
        FeatureLog.logInfo("AIDrawModelImplGpt", "ChatDraw onFinish result " + file.getAbsolutePath());
        ImageDrawCallback request = (ImageDrawCallback) target;
        request.owner.upsertItem(1, request.sid, request.prompt, file.getAbsolutePath());
        request.owner.drawing = false;
    }

    /**
     * Mirrors onRecordStart. Kind 12 reports false to FreeTalkModel, kind 13 closes the PCM output
     * it opened, and any other kind reports a stopped state with the current mute flag.
     */
    @Override
    public final void onStop() {
        switch (kind) {
            case 11:
                break;
            case 12:
                ((FreeTalkModel) target).notifyState(false);
                break;
            case 13: {
                RtasrModel2 model = (RtasrModel2) target;
                model.closePcmOutput();
                return;
            }
            default: {
                AudioRecordService service = (AudioRecordService) target;
                PermissionCallback cb = service.muteListener;
                if (cb != null) {
                    cb.onState(false, service.muted);
                }
                return;
            }
        }
    }

    /**
     * Progress is only logged. The UI gets no update from this callback.
     */
    public final void onDrawProgress(int progress) {
        FeatureLog.logInfo("AIDrawModelImplGpt", "ChatDraw onProgress result " + progress);
    }

    /**
     * Starts an activity for a result from the target. Kind 3 uses an Activity target, and every
     * other kind is cast to Fragment.
     */
    public final void startActivityForResult(Intent intent, int requestCode) {
        switch (kind) {
            case 3:
                ((Activity) target).startActivityForResult(intent, requestCode);
                return;
            default:
                ((Fragment) target).startActivityForResult(intent, requestCode);
                return;
        }
    }

    /**
     * Cancel handling for the confirm dialogs. Kind 15 still opens AIChatCallActivity, kinds 16 to
     * 18 do nothing, and any other kind closes the ExitDialogAction's activity.
     */
    @Override
    public final void onCancel() {
        switch (kind) {
            case 15: {
                AIChatActionTask task = (AIChatActionTask) target;
                task.activity.startActivity(new Intent(task.activity, AIChatCallActivity.class));
                return;
            }
            case 16:
            case 17:
            case 18:
                return;
            default:
                ((ExitDialogAction) target).activity.finish();
                return;
        }
    }

    /**
     * Confirm handling for the same dialog kinds as onCancel. Kinds 15 and 17 show a rationale
     * dialog and then request a runtime permission with this instance wrapped as the callback.
     * Kind 16 closes the call activity, kind 18 stops the draw view model's resources, and any
     * other kind finishes the activity.
     */
    @Override
    public final void onConfirm() {
        switch (kind) {
            case 15: {
                AIChatActionTask task = (AIChatActionTask) target;
                AIChatActivity activity = task.activity;
                String message = activity.getString(R.string.ai_open_notification_tip);
                // isAdded prevents showing the same dialog fragment twice when the user confirms
                // again before it is dismissed.
                PermissionDialog dialog = activity.permissionDialog;
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.permission_hint);
                    dialog.message = message;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                new PermissionRequest(task.activity).t("android.permission.POST_NOTIFICATIONS")
                        .e(new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(2, this));
                return;
            }
            case 16:
                ((AIChatCallActivity) target).finish();
                return;
            case 17: {
                AIDrawTask task = (AIDrawTask) target;
                AIDrawActivity activity = task.activity;
                // The write-storage rationale is shown before the permission request starts, using
                // wrapper code 4 instead of the 2 used for notifications.
                AIDrawActivity.showPermissionDialog(activity, activity.getString(R.string.storage_permission_write_prompt));
                new PermissionRequest(task.activity).t("android.permission.WRITE_EXTERNAL_STORAGE")
                        .e(new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(4, this));
                return;
            }
            // Kind 18 casts the target straight to AIDrawActivity, not AIDrawTask as kind 17 does.
            case 18:
                ((AIDrawActivity) target).viewModel.resources.stop();
                return;
            default:
                ((ExitDialogAction) target).activity.finish();
                return;
        }
    }

    /**
     * Failure path for the activation request. The loading dialog is hidden, the code and message
     * are shown, and the pending ActionCallback2 is told it failed.
     */
    @Override
    public final void onFail(int code, String msg) {
        ActionCallback cb = (ActionCallback) target;
        AIHomeActivity activity = (AIHomeActivity) cb.owner;
        int index = AIHomeActivity.INITIAL_STATE;
        activity.hideLoadingDialog();
        AIHomeActivity.showActivationResult((AIHomeActivity) cb.owner, code, msg);
        ((ActionCallback2) cb.data).onFailed();
    }

    /**
     * Network failure reports the exception message to the login manager as a login failure.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        WeChatLoginManager manager = (WeChatLoginManager) target;
        manager.notifyLoginFail(e.getMessage());
    }

    /**
     * Kind 7 logs the error and clears gptModelStarted so a new chat request can start. Other
     * kinds report the failure through the image-understanding model's callback.
     */
    @Override
    public final void onLLMError(LLMError error, Object usrContext) {
        switch (kind) {
            case 7: {
                String logTag = "AIChatCallModelImpl";
                FeatureLog.logDebug(logTag, "");
                FeatureLog.logDebug(logTag, "" + error.getSid());
                // Code and message are joined without a separator. For example, code 5 with "x"
                // logs "errCode:5errDesc:x".
                FeatureLog.logError(logTag, "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
                ((AiChatModelImpl) target).gptModelStarted = false;
                return;
            }
            default: {
                // Any other kind is treated as ImageUnderstandingModel. When its callback is
                // missing, the error is only logged.
                int errCode = error.getErrCode();
                String errDesc = error.getErrMsg();
                String sid = error.getSid();
                int requestCount = ImageUnderstandingModel.DEFAULT_CODE;
                FeatureLog.logDebug("",
                        "" + errCode + " errDesc:" + errDesc + "" + sid + " usrContext:" + usrContext);
                ChatSink cb = ((ImageUnderstandingModel) target).callback;
                if (cb == null) {
                    return;
                }
                String ctx = (String) usrContext;
                AIChatImageViewModel vm = (AIChatImageViewModel) cb;
                // Error code 10003 is posted as message type 3 with an extra suffix, and every
                // other code as type 1. Both use a failure text formatted with the code, and both
                // clear running so the view model accepts new input.
                String extra = errCode == 10003 ? "已达最大对话轮数" : "";
                vm.appendAiMessage(errCode == 10003 ? 3 : 1, ctx,
                        String.format("内容生成失败:%s %s", Integer.valueOf(errCode), extra));
                vm.running = false;
                return;
            }
        }
    }

    /**
     * Events are logged for kind 7. The default branch reads the event fields without using them.
     */
    @Override
    public final void onLLMEvent(LLMEvent event, Object usrContext) {
        switch (kind) {
            case 7: {
                FeatureLog.logDebug("AIChatCallModelImpl", "");
                Log.w("AIChatCallModelImpl", "" + event.getEventID() + " " + event.getEventMsg());
                return;
            }
            default: {
                event.getEventID();
                event.getEventMsg();
                event.getSid();
                return;
            }
        }
    }

    /**
     * Streams LLM output. Kind 7 buffers text for speech and chat history, and other kinds append
     * each chunk to the image chat view model. Status 2 marks the final chunk in both branches.
     */
    @Override
    public final void onLLMResult(LLMResult result, Object usrContext) {
        switch (kind) {
            case 7: {
                result.getSid();
                String content = result.getContent();
                int status = result.getStatus();
                String logTag = "AIChatCallModelImpl";
                FeatureLog.logDebug(logTag, "" + status + " " + content);
                // Each non-empty chunk goes into both builders. currentQuestionBuilder holds text
                // waiting to be spoken, and resultBuilder holds the full reply for history.
                if (!StringUtils.isEmpty(content)) {
                    AiChatModelImpl model = (AiChatModelImpl) target;
                    model.currentQuestionBuilder.append(content);
                    model.resultBuilder.append(content);
                    // The final status always counts as a sentence end. Otherwise the buffer must
                    // be longer than 8 characters and pass a test on the chunk's last character.
                    boolean sentenceEnd = status == 2
                            || model.currentQuestionBuilder.length() > 8
                            && "".indexOf(content.charAt(content.length() - 1)) != -1;
                    // Buffered text is spoken only while scanning is set. When it is not, the text
                    // stays in the buffer and is spoken together with later chunks.
                    if (sentenceEnd && model.scanning) {
                        TtsManagerHolder.manager.speak("AIChatCallModelImpl", model.currentQuestionBuilder.toString(), model.language);
                        model.currentQuestionBuilder.setLength(0);
                    }
                }
                // On the final chunk, any unspoken remainder is flushed, the full reply is added
                // as item type 1, and gptModelStarted is cleared.
                if (status == 2) {
                    AiChatModelImpl model = (AiChatModelImpl) target;
                    if (model.scanning && model.currentQuestionBuilder.length() > 0) {
                        TtsManagerHolder.manager.speak("AIChatCallModelImpl", model.currentQuestionBuilder.toString(), model.language);
                        model.currentQuestionBuilder.setLength(0);
                    }
                    AiChatModelImpl.addChatItem(model, 1, model.resultBuilder.toString());
                    model.gptModelStarted = false;
                }
                return;
            }
            default: {
                // The default branch reads the role and token counts without using them. Only
                // content, status, sid and usrContext affect the result.
                String content = result.getContent();
                int status = result.getStatus();
                result.getRole();
                String sid = result.getSid();
                result.getCompletionTokens();
                result.getPromptTokens();
                result.getTotalTokens();
                int requestCount = ImageUnderstandingModel.DEFAULT_CODE;
                FeatureLog.logDebug("",
                        "onLLMResult status:" + status + "" + sid + " content:" + content + " usrContext:" + usrContext);
                ChatSink cb = ((ImageUnderstandingModel) target).callback;
                if (cb == null) {
                    return;
                }
                String ctx = (String) usrContext;
                AIChatImageViewModel vm = (AIChatImageViewModel) cb;
                // A null chunk is skipped, but status is still checked, so a final result without
                // content still ends the run.
                if (content != null) {
                    vm.appendAiMessage(0, ctx, content);
                }
                // On completion, running is cleared, and the request context is posted to
                // imageData when it is non-empty and the LiveData exists.
                if (status == 2) {
                    vm.running = false;
                    if (!TextUtils.isEmpty(ctx)) {
                        androidx.lifecycle.MutableLiveData live = vm.imageData;
                        if (live != null) {
                            live.postValue(ctx);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Handles the user-info HTTP response for third-party login. A non-success status fails
     * immediately. Otherwise the body is parsed for openid, nickname and headimgurl into an
     * EqProfile.
     */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        WeChatLoginManager manager = (WeChatLoginManager) target;
        if (!response.isSuccessful()) {
            manager.notifyLoginFail("获取用户信息异常");
            return;
        }
        // The response body is read fully as a string. It can be read only once, so it is kept in
        // json for parsing.
        String json = response.body().string();
        try {
            // getString throws JSONException when any of the three keys is missing. That goes to
            // the catch block, which reports the message as a login failure.
            JSONObject obj = new JSONObject(json);
            String openId = obj.getString("openid");
            String nickname = obj.getString("nickname");
            String avatar = obj.getString("headimgurl");
            EqProfile profile = new EqProfile(openId, nickname, avatar, 13);
            manager.notifyLoginSuccess(profile);
        } catch (JSONException ex) {
            // Parse errors are logged and also passed to the manager, so callers see one failure
            // path for HTTP and JSON problems.
            FeatureLog.logError("ThirdLoginManager", "WECHAT LOGIN ERROR " + ex.getMessage());
            manager.notifyLoginFail(ex.getMessage());
        }
    }
}
