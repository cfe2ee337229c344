/*
 * Holds one chat message for a list: its session id, role, text, an optional file path, a type and
 * a delivery status. Two helpers turn role and status into the checks a sender needs: whether the
 * message hit the chat limit and whether text may be sent.
 */
package com.selviro.ai.data;

public class AIChatImageUnderstandingListItem {
    private String sid;
    private int role;
    private String msg;
    private String filePath;
    /**
     * Being transient, the playing flag is skipped by Java serialization and, by default, by Gson.
     * After a round trip it always comes back false.
     */
    private transient boolean isPlaying;
    /**
     * Neither constructor sets status, so every new item starts as success (0) until setStatus
     * changes it.
     */
    private int status = STATUS_SUCCESS ;//发送成功
    private int type;

    public static final int STATUS_SUCCESS = 0;//发送成功
    public static final int STATUS_ERROR = 1;//发送失败
    public static final int STATUS_PRE = 2;//加载中
    public static final int STATUS_ERROR_MAX_CHAT_LIMIT = 3;//连续对话数达到上限

    public AIChatImageUnderstandingListItem(String sid, int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatImageUnderstandingListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsg() {
        return msg;
    }

    public int getRole() {
        return role;
    }

    public String getSid() {
        return sid;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The output omits sid, status and isPlaying.
     */
    @Override
    public String toString() {
        return "AIChatListItem{" +
            "role=" + role +
            ", msg='" + msg + '\'' +
            ", type=" + type +
            ", filePath='" + filePath + '\'' +
            '}';
    }

    /**
     * The literals match the role value 1 and STATUS_ERROR_MAX_CHAT_LIMIT (3). Role 1 with status
     * 2 or 0 gives false.
     */
    public boolean isMaxChatLimitError(){
        return getRole() == 1 && getStatus() == 3;
    }

    /**
     * A freshly built item with role 1 returns true, because status defaults to STATUS_SUCCESS
     * (0).
     */
    public boolean canSendText(){
        return getRole() == 1 && getStatus() == 0;
    }

}
