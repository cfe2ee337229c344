/*
 * Records a task's id, status and message as strings, and is held inside SummaryTaskData beside
 * the result.
 */
package com.selviro.ai.data.response;

public class TaskInfo {
    private String message;
    private String taskId;
    /**
     * status is free text here. No values are checked or enumerated, so callers decide what each
     * status string means.
     */
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "TaskInfo{" +
                "message='" + message + '\'' +
                ", taskId='" + taskId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
