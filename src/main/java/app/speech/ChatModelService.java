package app.speech;

import app.viewmodel.AsrCallback;

/**
 * 通用的聊天模型服务接口.
 */
public interface ChatModelService {

    /**
     * 发送聊天消息.
     *
     * @param tag 消息标签
     * @param message 消息内容
     * @return 是否发送成功
     */
    boolean chat(String tag, String message);

    /**
     * 更新消息框.
     *
     * @param role 角色
     * @param tag 标签
     * @param text 内容
     */
    void updateMessage(int role, String tag, String text);

    /**
     * 保存聊天历史至缓存.
     */
    void saveCache();

    /**
     * 加载缓存.
     */
    void loadCache();

    /**
     * 清空聊天记录.
     */
    void clearChat();

    /**
     * 是否正在聊天.
     */

    boolean isChatting();

    /**
     * Registers the callback that receives chat updates.
     */
    void setChatListener(AsrCallback callback);

    /**
     * Stops the current chat request.
     */
    void stop();

}
