/*
 * Holds app version details as seven strings: code, log, number, file size, file name, a force
 * flag and a url. Nothing here parses them, so numeric and flag values stay as text.
 */
package com.selviro.velbevan.data.response;

public class AppVersionData {
    private String versionCode;
    private String versionLog;
    private String versionNum;
    private String fileSize;
    private String fileName;
    /**
     * This is a string, not a boolean, and this class defines no mapping from its text to true or
     * false.
     */
    private String isForce;
    private String url;
    
    public String getVersionCode() {
        return versionCode;
    }
    
    public String getVersionLog() {
        return versionLog;
    }
    
    public String getVersionNum() {
        return versionNum;
    }
    
    public String getFileSize() {
        return fileSize;
    }
    
    public String getFileName() {
        return fileName;
    }
    
    public String getIsForce() {
        return isForce;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
    
    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }
    
    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
    
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    /**
     * Every field is wrapped in single quotes, so a null field prints as the word null inside
     * them, as in versionNum='null'.
     */
    @Override
    public String toString() {
        return "AppVersionData{" +
                "versionCode='" + versionCode + '\'' +
                ", versionLog='" + versionLog + '\'' +
                ", versionNum='" + versionNum + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileName='" + fileName + '\'' +
                ", isForce='" + isForce + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
