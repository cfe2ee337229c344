/*
 * Carries paging state for a list response: the requested page index and page size as strings, and
 * the total page count as an int.
 */
package com.selviro.ai.data.response;

public class PageInfo {
    private String pageIndex;// 当前第几页
    private String pageSize; // 一页几条数据
    /**
     * Being a primitive, pageCount reads 0 rather than null when it was never set, while the two
     * string fields read null.
     */
    private int pageCount;// 指定条件总页数

    public int getPageCount() {
        return pageCount;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "pageIndex='" + pageIndex + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageCount=" + pageCount +
                '}';
    }
}
