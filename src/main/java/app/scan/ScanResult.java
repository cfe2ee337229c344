/*
 * Wraps a ZXing Result as an Object; onChanged casts it back to Result.
 */
package app.scan;

import com.google.zxing.Result;

/**
 * 扫码结果封装类，内部包装了解析到的原始结果。
 */
public final class ScanResult {
    public final Object result; // 解析出来的原始结果对象

    public ScanResult(Result result) {
        this.result = result;
    }

}
