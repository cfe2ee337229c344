/*
 * Receives speech recognition events for one AsrModelImpl. Every result is logged, wrapped as
 * ASRData with its status and best text, and forwarded to the owner's listener. A result with
 * status 2, or any error, marks the owner as not running and queues a stop of recognition.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

import app.audio.FeatureLog;

public final class AsrCallbacksImpl implements AsrCallbacks {
	
	public final AsrModelImpl owner;

	public AsrCallbacksImpl(AsrModelImpl owner) {
		this.owner = owner;
	}
	
	@Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(ASR.ASRResult asrResult, Object usrContext) {
		FeatureLog.logDebug(
			"ASRModelImplIf", 
			"onASRResult begin = " + asrResult.getBegin()
		);
		FeatureLog.logDebug(
			"ASRModelImplIf", 
			"onASRResult end = " + asrResult.getEnd()
		);
		FeatureLog.logDebug(
			"ASRModelImplIf", 
			"onASRResult status = " + asrResult.getStatus()
		);
		FeatureLog.logDebug(
			"ASRModelImplIf", 
			"onASRResult bestMatchText = " + asrResult.getBestMatchText()
		);
		FeatureLog.logDebug(
			"ASRModelImplIf", 
			"onASRResult tag = " + usrContext
		);
    	// Every result, including the last one, reaches the listener before any stop is queued.
    	this.owner.dispatchResult(
	        new ASRData(
		        asrResult.getStatus(), 
		        asrResult.getBestMatchText()
	        )
        );
    	// Status 2 is the only value this code treats as final; other statuses leave recognition
    	// running.
    	if (asrResult.getStatus() == 2) {
    		this.owner.running = false;
    		this.owner.stopRecognition();
    	}
    }

    @Override
    public void onError(ASR.ASRError asrError, Object usrContext) {
    	FeatureLog.logDebug(
    		"ASRModelImplIf", 
    		"ASR.ASRError error " + asrError.getCode()
    	);
    	// Clearing running first lets startRecognition accept a new start once this error has been
    	// handled.
    	this.owner.running = false;
    	this.owner.stopRecognition();
    }

    @Override
    public void onRecordVolume(double db, int size) {
    }
}
