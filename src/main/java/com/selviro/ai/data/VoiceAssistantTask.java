/*
 * Holds one voice assistant task. It pairs a task type with either a numeric task code (optionally
 * with a strategy) or a target activity class, and also carries a content string and a float
 * similarity that are set later through setters. Each of the four constructors fills a different
 * subset of fields, and any field a constructor skips keeps its Java default (null, 0 or 0f).
 * Strategy has no setter, so it is fixed at construction and stays 0 unless the three-argument
 * constructor is used.
 */
package com.selviro.ai.data;

import app.language.VoiceAssistantTaskType;

public class VoiceAssistantTask {
    private String content;
    private float similarity;
    private int strategy;
    private Class<?> targetActivityClass;
    private int taskCode;
    private VoiceAssistantTaskType voiceAssistantTaskType;

    /**
     * Leaves every field at its default, so all values must come from setters; strategy stays 0
     * because it has no setter.
     */
    public VoiceAssistantTask() {
    }

    public VoiceAssistantTask(VoiceAssistantTaskType voiceAssistantTaskType, int taskCode) {
        this.taskCode = taskCode;
        this.voiceAssistantTaskType = voiceAssistantTaskType;
    }

    public VoiceAssistantTask(VoiceAssistantTaskType voiceAssistantTaskType, int taskCode, int strategy) {
        this.taskCode = taskCode;
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.strategy = strategy;
    }

    /**
     * taskCode is left at 0 here, so by taskCode alone this looks the same as a task built with
     * code 0.
     */
    public VoiceAssistantTask(VoiceAssistantTaskType voiceAssistantTaskType, Class<?> targetActivityClass) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.targetActivityClass = targetActivityClass;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns 0f until setSimilarity is called, because no constructor sets it.
     */
    public float getSimilarity() {
        return this.similarity;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public Class<?> getTargetActivityClass() {
        return this.targetActivityClass;
    }

    public int getTaskCode() {
        return this.taskCode;
    }

    public VoiceAssistantTaskType getVoiceAssistantTaskType() {
        return this.voiceAssistantTaskType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    public void setTargetActivityClass(Class<?> targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    public void setVoiceAssistantTaskType(VoiceAssistantTaskType voiceAssistantTaskType) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
    }
}
