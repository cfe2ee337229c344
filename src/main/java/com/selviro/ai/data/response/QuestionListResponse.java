/*
 * Models a paged question list reply: an error code and message, plus a nested data object holding
 * a page of QuestionData entries and its PageInfo.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class QuestionListResponse {
    /**
     * errorCode defaults to 0, the SUCCESS value in ResponseCode, when it is never set.
     */
    private int errorCode;
    private String message;
    private QuestionListData data;

    public QuestionListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(QuestionListData data) {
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
        return "QuestionListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Declared static so it can be created on its own, without an enclosing QuestionListResponse
     * instance; a non-static inner class would need one.
     */
    public static class QuestionListData {
        private List<QuestionData> allData;
        private PageInfo pageInfo;

        public List<QuestionData> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setAllData(List<QuestionData> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        @Override
        public String toString() {
            // Relies on the toString of List and PageInfo, so each QuestionData's own toString
            // output appears inside the list.
            return "QuestionListData{" +
                    "allData=" + allData +
                    ", pageInfo=" + pageInfo +
                    '}';
        }
    }
}
