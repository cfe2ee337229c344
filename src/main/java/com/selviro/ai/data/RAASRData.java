/*
 * Holds one recording-transcription result: an order id, a duration, the full text, a list of
 * timed text segments and an optional audio file path. The nested RAASRPartData type carries each
 * segment's text with its start and end time.
 */
package com.selviro.ai.data;

import java.util.List;

public class RAASRData {
    private String orderId;
    private long duration;
    /**
     * The constructor and setter store the caller's list reference, not a copy. Changes made
     * through getPartDataList or through the caller's list show up in this object.
     */
    private List<RAASRPartData> partDataList;
    private String textData;
    /**
     * Not in the constructor, so it is null until setAudioFilePath is called.
     */
    private String audioFilePath;

    /**
     * The text argument goes into textData. Duration is stored as given, with no check against the
     * segment times.
     */
    public RAASRData(String orderId, long duration, String text, List<RAASRPartData> partDataList) {
        this.orderId = orderId;
        this.duration = duration;
        this.textData = text;
        this.partDataList = partDataList;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public long getDuration() {
        return duration;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<RAASRPartData> getPartDataList() {
        return partDataList;
    }

    public String getTextData() {
        return textData;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartDataList(List<RAASRPartData> partDataList) {
        this.partDataList = partDataList;
    }

    public void setTextData(String textData) {
        this.textData = textData;
    }

    /**
     * Omits textData and audioFilePath; the segments print through RAASRPartData.toString.
     */
    @Override
    public String toString() {
        return "RAASRData{" +
                "orderId='" + orderId + '\'' +
                ", duration=" + duration +
                ", partDataList=" + partDataList +
                '}';
    }

    /**
     * Static, so segments can be built without an enclosing RAASRData.
     */
    public static class RAASRPartData {
        private String data;
        /**
         * Start and end are stored independently, so nothing here enforces startTime <= endTime or
         * sets a unit.
         */
        private long startTime;
        private long endTime;

        public RAASRPartData(String data, long startTime, long endTime) {
            this.data = data;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getData() {
            return data;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * Prints the segment text with both times, as RAASRData.toString shows inside its list
         * output.
         */
        @Override
        public String toString() {
            return "RAASRPartData{" +
                    "data='" + data + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }
}
