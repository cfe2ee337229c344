/*
 * Wraps a native speech-translation session, identified by the int handle sid, which a constructor
 * obtains once and every later call passes back to a native method. Calls that expect an
 * asynchronous answer take a caller object, store it in contextMap under a fresh int id from
 * usrTagId, and hand that id to native code. astErrorCallback and astResultCallback later look the
 * id up and pass the stored object to the registered ASTCallbacks. Parameter setters, word-list
 * setters, write and stop use no id. finalize schedules native destruction of the handle, and the
 * nested classes are plain getter/setter holders, with ASTResult holding the others.
 */
package com.iflytek.sparkchain.core.ast;

import android.util.Log;

import com.iflytek.sparkchain.core.AiHelper;
import com.iflytek.sparkchain.core.asr.RegionType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AST语音翻译（AST语音翻译）。
 * <p> 说明:</p>
 * <p> AST能力是将音频数据翻译为指定目标语言的文本数据</p>
 * <p>与翻译（Translation）不同的是，语音翻译是将实时传入的音频翻译</p>
 */
public class AST {
    /**
     * Log tag shared by both callbacks and the delayed destroy task.
     */
    private static final String TAG = "AST";
    /**
     * Listener set by registerCallbacks; while it is null, the callbacks still log and still
     * remove contextMap entries.
     */
    private ASTCallbacks cbs;
    /**
     * Source of tag ids: incrementAndGet makes the first id 1, then 2, and so on, so ids within
     * one instance repeat only after the int wraps past Integer.MAX_VALUE to negative values.
     */
    private AtomicInteger usrTagId = new AtomicInteger(0);
    /**
     * Maps each pending tag id to the caller's usrTag; an entry leaves on the first error callback
     * for its id, or on a result whose isEnd is 1. A null usrTag is stored as a null value, so the
     * callbacks then receive null.
     */
    private HashMap<Integer, Object> contextMap = new HashMap();
    /**
     * Native handle passed as the first argument of every native call; it stays 0 until a
     * constructor assigns it.
     */
    protected int sid = 0;

//--------------------------------构造函数-------------------------------------

    /**
     * AST 构造方法
     *  @see AST
     */
    public AST() {
        // The native instance is created immediately, so the object is ready for setParams, start
        // and write without any further create call.
        sid = create();
    }

    /**
     * Returns a new native handle without storing it; only the constructors assign sid, so calling
     * this later leaves the current session unchanged.
     */
    public int create() {
        return astCreate();
    }

    /**
     * Forwards an int parameter to the native session; the three overloads differ only in value
     * type, and none returns a result code.
     */
    public void setParams(String key, int value) {
        setASTParamsInt(sid, key, value);
    }

    /**
     * Same as stop(false); the native result code is returned unchanged.
     */
    public int stop() {
        return astStop(sid, false);
    }


    /**
     * AST 构造方法
     * @param type Legacy Region Type
     *
     *  @see AST
     */
    public AST(RegionType type) {
        // Region variant: the native side receives type.getValue(), so SG_TYPE sends 1; a null
        // type throws NullPointerException inside create before any native call.
        sid = create(type);
    }

    public int create(RegionType type) {
        return astRegionCreate(type.getValue());
    }

    public void setParams(String key, String value) {
        setASTParamsStr(sid, key, value);
    }

    /**
     * The reset flag is passed straight to native code, and its result code is returned as is.
     */
    public int stop(boolean reset) {
        return astStop(sid, reset);
    }

    public void setParams(String key, boolean value) {
        setASTParamsBool(sid, key, value);
    }

//--------------------------------初始化set参数-------------------------------------

    /**
     * 注册回调
     *
     * @param callbacks 注册回调
     * @see ASTCallbacks
     */
    public void registerCallbacks(ASTCallbacks callbacks) {
        // Replaces any earlier listener. Callbacks read cbs when they run, so a listener
        // registered after a request still receives that request's later events.
        cbs = callbacks;
    }

//--------------------------------JNI接口-------------------------------------

    /**
     * 监听错误回调。
     */
    public void  astErrorCallback(ASTError err, int tag){
        Log.i(TAG,"Java astErrorCallback");
        // contextMap.get returns null for an unknown or already removed tag, so in that case
        // onError receives null as its context.
        if (cbs != null) cbs.onError(err, contextMap.get(tag));
        // An error ends the request: the entry is dropped even when no listener is registered, so
        // any later result with the same tag receives null as its context.
        contextMap.remove(tag);
    }
    /**
     * 监听结果回调。
     */
    public void  astResultCallback(ASTResult res, int tag){
        Log.i(TAG,"Java atsResultCallback "+res.getResType());
        // Intermediate results keep the entry, so every partial result for one request carries the
        // same usrTag.
        if (cbs != null) cbs.onResult(res, contextMap.get(tag));
        // Only isEnd equal to 1 frees the entry; for example, results with isEnd 0, 0 and then 1
        // for tag 5 all see the stored object, and tag 5 is gone afterwards.
        if(res.getIsEnd()==1) contextMap.remove(tag);
    }

    /**
     * Native entry points: each takes the session handle first and, where an answer comes back
     * through the callbacks, a tag id last.
     */
    private native int astWrite(int sid, byte[] data);
    private native int astStart(int sid,String vcn, String pybuff,int priority, int tag);
    private native int astStop(int sid, boolean reset);
    private native int astCreate();
    private native void astDestroy(int sid);

    /**
     * 按区域类型创建 AST 实例
     * @param regionType Legacy Region Type
     */
    private native int astRegionCreate(int regionType);

    // 声纹
    private native int astRegisterVoicePrint(int sid, byte[] audio, String audioTag, int tag);
    private native int astUpdateVoicePrint(int sid, byte[] audio, String audioTag,String featureIds, int tag);
    private native int astDeleteVoicePrint(int sid, List<String> featureIds, int tag);

    // 热词
    private native int astSetHotwords(int sid, String hotwordList);
    private native int astQueryHotwords(int sid, int limit, int tag);
    private native int astUploadHotwords(int sid, String hotwordList, int tag);
    private native int astUpdateHotwords(int sid, String hotwordList, int mode, int tag);

    // 替换
    private native int astSetReplaceWords(int sid, Map<String,String> replaceWordList);
    private native int astUploadReplaceList(int sid, Map<String,String> replaceWordList, int tag);
    private native int astDeleteReplaceList(int sid, String replaceWordId, int tag);

    // 翻译
    private native int astSetTransLists(int sid, Map<String,String> transWordList);
    private native int astUploadTransLists(int sid, String transId, String originId, Map<String,String> transWordList, int tag);

    /**
     * ast 注册声纹
     * @param audio,    声纹音频
     * @param audioTag,  声纹标识
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int registerVoicePrint(byte[] audio, String audioTag, Object usrTag) {
        // Tagged calls share three steps: take a new id, store usrTag, then call native code. The
        // entry is stored before the native call, so a callback that fires during that call can
        // still find it.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astRegisterVoicePrint(sid, audio, audioTag, tagId);
    }

    /**
     * ast 更新声纹
     * @param audio,    声纹音频
     * @param audioTag,  声纹标识
     * @param groupIds, 需要从哪个声纹组里面去更新声纹
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int updateVoicePrint(byte[] audio, String audioTag,String groupIds, Object usrTag) {
        // groupIds is passed as the featureIds argument of the native call.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astUpdateVoicePrint(sid, audio, audioTag, groupIds, tagId);
    }

    /**
     * ast 删除声纹
     * @param featureIds, 需要删除的声纹id列表
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int deleteVoicePrint(List<String> featureIds, Object usrTag){
        // The list goes to native code unchanged, and this request still gets its own map entry.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astDeleteVoicePrint(sid, featureIds, tagId);
    }

    /**
     * ast 设置普通热词
     * @param hotwordList,    热词列表
     *
     * @return 错误码
     */
    public int setHotwords(String hotwordList) {
        // No tag id is created here, so nothing is added to contextMap; the caller only gets the
        // native return code.
        return astSetHotwords(sid, hotwordList);
    }

    /**
     * ast 设置替换热词
     * @param replaceWordList,    热词列表
     *
     * @return 错误码
     */
    public int setReplaceWords(Map<String, String> replaceWordList) {
        // Untagged like setHotwords; the map is handed to native code as is.
        return astSetReplaceWords(sid, replaceWordList);
    }

    /**
     * ast 设置翻译热词
     * @param transWordList,    热词列表
     *
     * @return 错误码
     */
    public int setTransLists(Map<String, String> transWordList) {
        // Untagged like setHotwords; only the return code reports the outcome.
        return astSetTransLists(sid, transWordList);
    }

    /**
     * ast 启动
     * @param sessionId, 会话ID
     * @param transMode,    翻译模式
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int start(String sessionId, String transMode, int speechOn, Object usrTag){
        // speechOn goes to the native priority argument, and sessionId and transMode fill the
        // native vcn and pybuff arguments in that order.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astStart(sid, sessionId, transMode, speechOn, tagId);
    }

    /**
     * ast 查询热词
     * @param limit, 限制
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int queryHotwords(int limit, Object usrTag){
        // limit passes through unchanged; the query answer comes back through the callbacks under
        // this tag.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astQueryHotwords(sid, limit, tagId);
    }

    /**
     * ast 上传热词
     * @param libId, 热词组ID
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int uploadHotwords(String libId, Object usrTag){
        // libId is sent in the native hotwordList argument.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astUploadHotwords(sid, libId, tagId);
    }

    /**
     * ast 更新热词
     * @param hotword, 热词列表
     * @param option, 操作码
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int updateHotwords(String hotword, int option, Object usrTag){
        // option becomes the native mode argument; hotword passes through as the list string.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astUpdateHotwords(sid, hotword, option, tagId);
    }

    /**
     * ast 上传替换词
     * @param replaceWordList, 替换列表
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int uploadReplaceList(Map<String, String> replaceWordList, Object usrTag){
        // The map is passed unchanged together with a new tag id.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astUploadReplaceList(sid, replaceWordList, tagId);
    }

    /**
     * ast 删除替换词
     * @param replaceGroupId, 替换词组ID
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int deleteReplaceList(String replaceGroupId, Object usrTag){
        // replaceGroupId is sent as the native replaceWordId argument.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astDeleteReplaceList(sid, replaceGroupId, tagId);
    }

    /**
     * ast 上传翻译列表
     * @param transId, 翻译组ID
     * @param originId, 替换组ID
     * @param replaceWordList, 替换词组
     * @param usrTag, 用于跟踪当前回调所对应的传入参数，可以为任意对象
     *
     * @return 错误码
     */
    public int uploadTransLists(String transId, String originId, Map<String, String> replaceWordList, Object usrTag){
        // transId and originId keep their order; replaceWordList fills the native transWordList
        // argument.
        int tagId = usrTagId.incrementAndGet();
        contextMap.put(tagId, usrTag);
        return astUploadTransLists(sid, transId, originId, replaceWordList, tagId);
    }

    @Override
    public void finalize() throws Throwable {
        // The superclass finalize runs first; native teardown is deferred until later.
        super.finalize();
        // Copies sid into a final local so the delayed task destroys this exact handle, even
        // though it runs after finalize returns.
        final int index = sid;
        // 延迟调用 astDestroy，并且使用局部变量来捕获 sid
        AiHelper.getInst().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 在延迟后执行此处的代码
                Log.v(TAG, "astDestroy:index:" + index);
                // Runs about 1000 ms after finalize, on the thread that owns the AiHelper
                // handler's Looper rather than on the finalizer thread.
                astDestroy(index);
            }
        }, 1000);  // 延迟1秒执行
    }

    /**
     * Sends one audio chunk to the native session; nothing is buffered on the Java side, and the
     * native code is returned as is.
     */
    public int write(byte[] pybuff) {
        return astWrite(sid, pybuff);
    }

    /**
     * Native setters behind the three setParams overloads; they return nothing, so a caller gets
     * no result code from setParams.
     */
    private native void setASTParamsInt(int sid, String key, int value);
    private native void setASTParamsStr(int sid, String key, String value);
    private native void setASTParamsBool(int sid, String key, boolean value);

    /**
     * Voiceprint outcome holder. It is a non-static inner class, so each instance belongs to an
     * AST instance, and its String sid shadows the outer int sid inside this class.
     */
    public class ASTVoicePrintResult{
        private int status;
        private String sid;
        private String featureId;
        private String delFailIds;

        public String getDelFailIds() {
            return delFailIds;
        }

        public String getFeatureId() {
            return featureId;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public void setDelFailIds(String delFailIds) {
            this.delFailIds = delFailIds;
        }

        public void setFeatureId(String featureId) {
            this.featureId = featureId;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Hotword holder: hotWordId is an int, while the other fields, including sid and resId, are
     * strings.
     */
    public class ASTHotwordsResult{
        private String hotWord;
        private int hotWordId;
        private String lang;
        private String engineUid;
        private String sid;
        private String resId;

        public String getEngineUid() {
            return engineUid;
        }

        public String getHotWord() {
            return hotWord;
        }

        public int getHotWordId() {
            return hotWordId;
        }

        public String getLang() {
            return lang;
        }

        public String getResId() {
            return resId;
        }

        public String getSid() {
            return sid;
        }

        public void setEngineUid(String engineUid) {
            this.engineUid = engineUid;
        }

        public void setHotWord(String hotWord) {
            this.hotWord = hotWord;
        }

        public void setHotWordId(int hotWordId) {
            this.hotWordId = hotWordId;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }

    /**
     * Translation holder: end is a boolean, while isFinal and isOver are strings. setIsFinal and
     * setIsOver use parameter names that differ from their fields.
     */
    public class ASTTransResult{
        private String dst;
        private String dst_fixed_part;
        private boolean end;
        private String from;
        private String isFinal;
        private String isOver;
        private String src;
        private String  to;
        private int     type;

        public String getDst() {
            return dst;
        }

        public String getDst_fixed_part() {
            return dst_fixed_part;
        }

        public String getFrom() {
            return from;
        }

        public String getIsFinal() {
            return isFinal;
        }

        public String getIsOver() {
            return isOver;
        }

        public String getSrc() {
            return src;
        }

        public String getTo() {
            return to;
        }

        public int getType() {
            return type;
        }

        public boolean isEnd() {
            return end;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        public void setDst_fixed_part(String dst_fixed_part) {
            this.dst_fixed_part = dst_fixed_part;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setIsFinal(String aFinal) {
            isFinal = aFinal;
        }

        public void setIsOver(String over) {
            isOver = over;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Synthesis holder: len is stored separately from audio, and nothing here derives it from
     * audio.length.
     */
    public class ASTTtsResult{
        private byte[] audio;
        private String engine;
        private String lang;
        private int len;
        private String rawResult;
        private int status;

        public byte[] getAudio() {
            return audio;
        }

        public String getEngine() {
            return engine;
        }

        public String getLang() {
            return lang;
        }

        public int getLen() {
            return len;
        }

        public String getRawResult() {
            return rawResult;
        }

        public int getStatus() {
            return status;
        }

        public void setAudio(byte[] audio) {
            this.audio = audio;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setRawResult(String rawResult) {
            this.rawResult = rawResult;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Error holder passed to astErrorCallback; every field, including code, is a String.
     */
    public class ASTError{
        private String code;
        private String desc;
        private String detail;
        private String fnType;
        private String normal;
        private String resType;
        private String sid;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getDetail() {
            return detail;
        }

        public String getFnType() {
            return fnType;
        }

        public String getNormal() {
            return normal;
        }

        public String getResType() {
            return resType;
        }

        public String getSid() {
            return sid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFnType(String fnType) {
            this.fnType = fnType;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }

    /**
     * Holder passed to astResultCallback. Nothing here ties resType to which nested result is set,
     * so each nested getter may return null.
     */
    public class ASTResult{
        private String contextId;
        private String data;
        private ASTHotwordsResult hotwordsResult;
        private int isEnd;
        private String rawResult;
        private String replaceListId;
        private String replaceListSid;
        private String resType;
        private String sessionId;
        private int status;
        private String transReplaceWordId;
        private ASTTransResult transResult;
        private ASTTtsResult ttsResult;
        private ASTVoicePrintResult voicePrintResult;

        public String getContextId() {
            return contextId;
        }

        public String getData() {
            return data;
        }

        public ASTHotwordsResult getHotwordsResult() {
            return hotwordsResult;
        }

        /**
         * astResultCallback treats only the value 1 as final; any other value keeps the caller's
         * context in contextMap.
         */
        public int getIsEnd() {
            return isEnd;
        }

        public String getRawResult() {
            return rawResult;
        }

        public String getReplaceListId() {
            return replaceListId;
        }

        public String getReplaceListSid() {
            return replaceListSid;
        }

        public String getResType() {
            return resType;
        }

        public String getSessionId() {
            return sessionId;
        }

        public int getStatus() {
            return status;
        }

        public String getTransReplaceWordId() {
            return transReplaceWordId;
        }

        public ASTTransResult getTransResult() {
            return transResult;
        }

        public ASTTtsResult getTtsResult() {
            return ttsResult;
        }

        public ASTVoicePrintResult getVoicePrintResult() {
            return voicePrintResult;
        }

        public void setContextId(String contextId) {
            this.contextId = contextId;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setHotwordsResult(ASTHotwordsResult hotwordsResult) {
            this.hotwordsResult = hotwordsResult;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public void setRawResult(String rawResult) {
            this.rawResult = rawResult;
        }

        public void setReplaceListId(String replaceListId) {
            this.replaceListId = replaceListId;
        }

        public void setReplaceListSid(String replaceListSid) {
            this.replaceListSid = replaceListSid;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTransReplaceWordId(String transReplaceWordId) {
            this.transReplaceWordId = transReplaceWordId;
        }

        public void setTransResult(ASTTransResult transResult) {
            this.transResult = transResult;
        }

        public void setTtsResult(ASTTtsResult ttsResult) {
            this.ttsResult = ttsResult;
        }

        public void setVoicePrintResult(ASTVoicePrintResult voicePrintResult) {
            this.voicePrintResult = voicePrintResult;
        }
    }
}
