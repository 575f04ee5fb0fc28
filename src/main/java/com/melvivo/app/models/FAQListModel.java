/*
 * Holds one FAQ category with its question and answer pairs, filled from JSON and only read by the
 * app.
 */
package com.melvivo.app.models;

import java.util.List;

/**
 * Entry of the /v1/faq/all list: a category and its questions.
 */
public class FAQListModel {

    private String category;
    /**
     * Left null, not empty, when the reply has no questions key.
     */
    private List<QuestionsBean> questions;

    public String getCategory() {
        return category;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
