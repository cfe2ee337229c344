/*
 * Holds one feedback entry as strings and adds three derived views: the image text split into a
 * list, a display label for the type code and a processed flag. The class is Serializable, and
 * every field is a String.
 */
package com.selviro.velbevan.data.response;

import com.selviro.lib.util.StringUtil;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈列表项
 */
public class FeedbackItem implements Serializable {
    
    private String add_time;
    private String answer;
    private String contact;
    private String content;
    private String id;
    /**
     * Gson reads this field through FeedbackItemImageDeserializer instead of its default string
     * handling, so that class decides how the JSON value becomes this string.
     */
    @JsonAdapter(FeedbackItemImageDeserializer.class)
    private String image;
    private String isProcess;
    private String type;
    private String uid;
    
    public String getAdd_time() {
        return add_time;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * 获取图片列表（按逗号分割）
     */
    public List<String> getImageList() {
        List<String> imageList = new ArrayList<>();
        if (!StringUtil.isNullOrEmpty(image)) {
            // Splits on commas, trims each part and drops parts that come out blank, so "a.jpg,
            // ,b.jpg" gives [a.jpg, b.jpg]. Each call builds a new list, which stays empty when
            // StringUtil reports the image text as null or empty.
            String[] paths = image.split(",");
            for (String path : paths) {
                if (!StringUtil.isNullOrEmpty(path.trim())) {
                    imageList.add(path.trim());
                }
            }
        }
        return imageList;
    }

    public String getIsProcess() {
        return isProcess;
    }

    public String getType() {
        return type;
    }

    /**
     * 获取类型显示名称
     */
    public String getTypeName() {
        // A switch on a String throws NullPointerException when type is null, so type must be set
        // before this is called. Codes "1" to "4" map to fixed labels, and any other code, such as
        // "5", gets the default label.
        switch (type) {
            case "1":
                return "账号问题";
            case "2":
                return "耳机问题";
            case "3":
                return "APP问题";
            case "4":
                return "相关建议";
            default:
                return "其他";
        }
    }

    public String getUid() {
        return uid;
    }

    public boolean isProcessed() {
        // Only the exact text "1" counts as processed; null or any other value gives false.
        return "1".equals(isProcess);
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsProcess(String isProcess) {
        this.isProcess = isProcess;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
