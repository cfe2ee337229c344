/*
 * Holds one purchase channel as a name string and a url string, with getters, setters and a quoted
 * toString.
 */
package com.selviro.velbevan.data.response;

public class BuyChannels {
    private String channelName;
    private String channelUrl;
    
    public String getChannelName() { return channelName; }
    public String getChannelUrl() { return channelUrl; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setChannelUrl(String channelUrl) { this.channelUrl = channelUrl; }
    
    /**
     * A null field shows as null inside its quotes.
     */
    @Override
    public String toString() {
        return "BuyChannels{" +
                "channelName='" + channelName + '\'' +
                ", channelUrl='" + channelUrl + '\'' +
                '}';
    }
}
