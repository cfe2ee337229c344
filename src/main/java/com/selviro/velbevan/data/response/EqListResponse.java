/*
 * Models a paged EQ list response: an errorCode and a message around an EqListData object.
 * EqListData pairs a PageInfo with the list of EqListItem entries on that page. The page numbers
 * are strings, and nothing here parses or checks them.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class EqListResponse {

    private int errorCode;
    private String message;
    /**
     * Stays null until set. Reaching the entries means calling getData and then getAllData, and
     * either call may return null.
     */
    private EqListData data;

    public EqListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(EqListData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class EqListData {

        private PageInfo pageInfo;
        private List<EqListItem> allData;

        public List<EqListItem> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setAllData(List<EqListItem> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }
    }

    /**
     * pageIndex, pageCount and pageSize are kept as text, so comparing pages needs parsing. A null
     * or non-numeric value is not guarded against here.
     */
    public static class PageInfo {

        private String pageIndex;
        private String pageCount;
        private String pageSize;

        public String getPageCount() {
            return pageCount;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }
}
