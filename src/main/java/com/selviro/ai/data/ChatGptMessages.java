package com.selviro.ai.data;

/**
 * One chat completions message: the role ("system", "user" or "assistant") and its text, sent
 * and read by Gson under the keys role and content.
 */
public class ChatGptMessages {
    /**
     * The field names are the JSON keys role and content, so renaming either one changes the
     * message that is sent.
     */
    private String role;
    private String content;

    /**
     * Gson uses this no-argument constructor to create the object before setting the fields.
     */
    public ChatGptMessages() {
    }

    public ChatGptMessages(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ChatGptMessages{" +
                "role='" + role + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
