/*
 * Holds one question entry as strings: its question and answer, an ordering key, language, page
 * and content text, all set and read through plain accessors. It is the element type of
 * QuestionListResponse.QuestionListData.allData, and toString renders it for logging.
 */
package com.selviro.ai.data.response;

public class QuestionData {
    private String id;
    private String question;
    private String answer;
    /**
     * sort is a String, so ordering entries by it compares text. "10" sorts before "9" unless the
     * caller parses it to a number first.
     */
    private String sort;
    private String rand;
    private String addDate;
    private String lang;
    private String questionPage;
    /**
     * content is the only field left out of toString, so logged entries show no content even when
     * it is set.
     */
    private String content;

    public String getAddDate() {
        return addDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionPage() {
        return questionPage;
    }

    public String getRand() {
        return rand;
    }

    public String getSort() {
        return sort;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionPage(String questionPage) {
        this.questionPage = questionPage;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Prints id through questionPage in declaration order. Null fields appear as 'null' in
        // quotes.
        return "QuestionData{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", sort='" + sort + '\'' +
                ", rand='" + rand + '\'' +
                ", addDate='" + addDate + '\'' +
                ", lang='" + lang + '\'' +
                ", questionPage='" + questionPage + '\'' +
                '}';
    }
}
