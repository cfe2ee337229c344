/*
 * Maps one country record from JSON onto four string fields: Chinese name, English name, country
 * code and phone dialing code.
 */
package com.selviro.ai.data;

import com.google.gson.annotations.SerializedName;

public class CountryCodeAndPhoneCode {
    /**
     * The SerializedName annotations bind Gson to the snake_case JSON keys. Without them Gson
     * would look for the camelCase field names and leave these fields null.
     */
    @SerializedName("chinese_name")
    private String chineseName;
    @SerializedName("english_name")
    private String englishName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("phone_code")
    private String phoneCode;

    public String getChineseName() {
        return chineseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
