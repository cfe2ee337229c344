package com.selviro.ai.data.response;

/**
 * The backend's usual envelope: errorCode (0 is ResponseCode.SUCCESS), message and a payload whose
 * type each call names. data stays null when the body carries none.
 */
public class CommonResponse<T> extends com.selviro.velbevan.data.response.CommonResponse<T> {
    // One envelope for both parts of the app: a call the AI part declares (feedback/submit) is
    // also read by the app's own screens as the app's envelope.
}
