/*
 * Lifecycle contract for models: attach and detach a view, refresh its data, and set a callback
 * dispatcher.
 */
package app.device;

import com.selviro.velbevan.ui.UiCallbackDispatcher;

import app.callback.CallbackDispatcher;

/**
 * Mvp框架，Model接口定义
 */
public interface ModelContract {
    //绑定Callback

    void attachView(UiCallbackDispatcher view);
    //解绑Callback

    void detachView();
    /**
     * 刷新UI数据
     */
    void refresh();

    void setListener(CallbackDispatcher callback);
}
