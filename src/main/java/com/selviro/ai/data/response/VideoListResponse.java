/*
 * Models a paged video list reply with the same shape as QuestionListResponse: an error code, a
 * message and a nested data object carrying a page of VideoData plus its PageInfo.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class VideoListResponse {
    /**
     * Left unset, errorCode is 0 and so matches ResponseCode.SUCCESS.
     */
    private int errorCode;
    private String message;
    private VideoListData data;

    public VideoListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(VideoListData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "VideoListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so it can be built without an outer VideoListResponse instance.
     */
    public static class VideoListData {
        private PageInfo pageInfo;
        private List<VideoData> allData;

        public List<VideoData> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setAllData(List<VideoData> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        @Override
        public String toString() {
            // Prints allData before pageInfo, the reverse of the field declaration order.
            return "VideoListData{" +
                    "allData=" + allData +
                    ", pageInfo=" + pageInfo +
                    '}';
        }
    }
}
