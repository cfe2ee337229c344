/*
 * Holds company contact details: an id, a phone number, a website, after-sales policy text and a
 * language, all as strings, plus a list of BuyChannels entries. Each field has a one-line getter
 * and setter.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class CompanyInfo {
    private String id;
    private String contactPhone;
    private String officialWebsite;
    private List<BuyChannels> buyChannels;
    private String afterSalesPolicy;
    private String lang;
    
    public String getId() { return id; }
    public String getContactPhone() { return contactPhone; }
    public String getOfficialWebsite() { return officialWebsite; }
    public List<BuyChannels> getBuyChannels() { return buyChannels; }
    public String getAfterSalesPolicy() { return afterSalesPolicy; }
    public String getLang() { return lang; }
    public void setId(String id) { this.id = id; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setOfficialWebsite(String officialWebsite) { this.officialWebsite = officialWebsite; }
    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getBuyChannels.
     */
    public void setBuyChannels(List<BuyChannels> buyChannels) { this.buyChannels = buyChannels; }
    public void setAfterSalesPolicy(String afterSalesPolicy) { this.afterSalesPolicy = afterSalesPolicy; }
    public void setLang(String lang) { this.lang = lang; }
    
    /**
     * The buyChannels list is printed through each entry's BuyChannels toString and has no quotes
     * around it, unlike the string fields.
     */
    @Override
    public String toString() {
        return "CompanyInfo{" +
                "id='" + id + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", officialWebsite='" + officialWebsite + '\'' +
                ", buyChannels=" + buyChannels +
                ", afterSalesPolicy='" + afterSalesPolicy + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
