/*
 * Bundles a summary task's result text and its status info, combining TaskResult and TaskInfo in
 * one object with accessors and a toString.
 */
package com.selviro.ai.data.response;

public class SummaryTaskData {
    private TaskResult taskResult;
    private TaskInfo taskInfo;

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    @Override
    public String toString() {
        // Prints taskResult first, then taskInfo, each through its own toString.
        return "SummaryTaskData{" +
                "taskResult=" + taskResult +
                ", taskInfo=" + taskInfo +
                '}';
    }
}
