/*
 * Describes one selectable language: its display-name and flag resource ids, a short code, a
 * speaker name, recognition settings (language, accent, domain) and a recording-transcription
 * channel. Every constructor copies the code into lang, itsLang and aiAsrLang, and the setters can
 * later make these three differ. A transient flag marks selection in a list.
 */
package com.selviro.ai.data;

public class LanguageListItem {
    /**
     * In all four constructors this int is the second parameter and areaImageResId the first. Both
     * are ints, so swapping them still compiles.
     */
    private int langNameResId; //语种名字 int 在strings
    private int areaImageResId; //语种対应国家 int 在图片资源
    private String lang; //语种缩写 string
    private String langName; //语种对应名称 string
    /**
     * Neither imageName nor langName is set by any constructor; both stay null until setImageName
     * or setLangName.
     */
    private String imageName; //语种对应国家名称 string
    private String spokesman; //发音人 string
    private String language; //语种
    private String accent; //方言
    private String domain; //识别领域
    /**
     * Starts equal to lang, e.g. new LanguageListItem(img, name, "en") makes lang, itsLang and
     * aiAsrLang all "en". Changing one through its setter leaves the other two as they were.
     */
    private String aiAsrLang;
    private String itsLang;
    private String raasrChannel; //录音转写语种

    /**
     * Transient, so a deserialized item always starts unselected. The accessors are named
     * getIsSelect and setIsSelect.
     */
    private transient boolean isSelect; //是否勾选

    /**
     * Sets only the two resource ids and the three code fields. Speaker, recognition settings and
     * channel stay null.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang) {
        this.areaImageResId = areaImageResId;
        this.langNameResId = langNameResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
    }

    /**
     * Same as the three-argument constructor, plus the speaker name.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang, String spokesman) {
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
        this.spokesman = spokesman;
    }

    /**
     * Adds the transcription channel on top of the speaker constructor. language, accent and
     * domain stay null.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang, String spokesman, String raasrChannel) { //录音转写语种
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
        this.spokesman = spokesman;
        this.raasrChannel = raasrChannel;
    }

    /**
     * Adds the recognition language, accent and domain, but leaves raasrChannel null. An item
     * cannot get both the channel and these settings from one constructor.
     */
    public LanguageListItem(int areaImageResId, int langNameResId, String lang, String spokesman, String language, String accent, String domain) {
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.lang = lang;
        this.itsLang = lang;
        this.aiAsrLang = lang;
        this.spokesman = spokesman;
        this.language = language;
        this.accent = accent;
        this.domain = domain;
    }

    public String getAccent() {
        return accent;
    }

    public String getAiAsrLang() {
        return aiAsrLang;
    }

    public int getAreaImageResId() {
        return areaImageResId;
    }

    public String getDomain() {
        return domain;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public String getItsLang() {
        return itsLang;
    }

    public String getLang() {
        return lang;
    }

    public String getLangName() {
        return langName;
    }

    public int getLangNameResId() {
        return langNameResId;
    }

    public String getLanguage() {
        return language;
    }

    public String getRaasrChannel() {
        return raasrChannel;
    }

    public String getSpokesman() {
        return spokesman;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public void setAiAsrLang(String aiAsrLang) {
        this.aiAsrLang = aiAsrLang;
    }

    public void setAreaImageResId(int areaImageResId) {
        this.areaImageResId = areaImageResId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public void setItsLang(String itsLang) {
        this.itsLang = itsLang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public void setLangNameResId(int langNameResId) {
        this.langNameResId = langNameResId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRaasrChannel(String raasrChannel) {
        this.raasrChannel = raasrChannel;
    }

    public void setSpokesman(String spokesman) {
        this.spokesman = spokesman;
    }

    /**
     * Omits language, accent, domain, aiAsrLang, itsLang, raasrChannel and isSelect, so two items
     * that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        return "LanguageListItem{" +
            "langNameResId=" + langNameResId +
            ", areaImageResId=" + areaImageResId +
            ", lang='" + lang + '\'' +
            ", langName='" + langName + '\'' +
            ", imageName='" + imageName + '\'' +
            ", spokesman='" + spokesman + '\'' +
            '}';
    }

}
