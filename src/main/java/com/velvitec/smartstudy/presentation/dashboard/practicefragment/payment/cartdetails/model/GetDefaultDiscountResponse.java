/*
 * Gson parses the rfDefaultDiscount reply into this class under ApiClient's UPPER_CAMEL_CASE
 * policy, so each field reads the JSON key with its first letter capitalised: cCSModules reads
 * CCSModules and pDFVisible reads PDFVisible. Each nested class is one list entry pairing an id
 * with a visibility flag, and DataTextBookMaster also nests its chapters.
 * Preference.setDefaultDiscountData stores the whole object back as JSON with a plain Gson, whose
 * keys keep the field names unchanged.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import java.util.List;

/**
 * The server's answer to rfDefaultDiscount: which modules, textbooks, chapters, paper sets and
 * question bank chapters the app shows.
 */
public class GetDefaultDiscountResponse {

    /**
     * A Boolean, not a boolean, so a reply without Success leaves it null and callers must check
     * for null before unboxing.
     */
    private Boolean success;
    /**
     * Any list missing from the reply stays null rather than empty.
     */
    private List<CCSModule> cCSModules;
    private List<DataTextBookPdf> dataTextBookPdf;
    private List<DataTextBookMaster> dataTextBookMaster;
    private List<DataPapersetModel> dataPapersetModels;
    private List<DataQuestionBankChapterList> dataQuestionBankChapterList;

    public Boolean getSuccess() { return success; }
    public List<CCSModule> getcCSModules() { return cCSModules; }
    public List<DataTextBookPdf> getDataTextBookPdf() { return dataTextBookPdf; }
    public List<DataTextBookMaster> getDataTextBookMaster() { return dataTextBookMaster; }
    public List<DataPapersetModel> getDataPapersetModels() { return dataPapersetModels; }
    public List<DataQuestionBankChapterList> getDataQuestionBankChapterList() { return dataQuestionBankChapterList; }

    public static class CCSModule {
        /**
         * An int here, while ModuleStatus keeps module codes as strings.
         */
        private int customContentSettingModuleCode;
        private boolean showInAppStatus;

        public int getCustomContentSettingModuleCode() { return customContentSettingModuleCode; }
        public boolean getShowInAppStatus() { return showInAppStatus; }
    }

    public static class DataTextBookPdf {
        private String textBookID;
        private boolean pDFVisible;

        public String getTextBookID() { return textBookID; }
        public boolean getPDFVisible() { return pDFVisible; }
    }

    public static class DataTextBookMaster {
        private String textBookID;
        private boolean textbookVisible;
        /**
         * Each entry gives one chapter of this textbook its own showAnswers flag.
         */
        private List<TextBookChapter> textBookChapters;

        public String getTextBookID() { return textBookID; }
        public boolean getTextbookVisible() { return textbookVisible; }
        public List<TextBookChapter> getTextBookChapters() { return textBookChapters; }
    }

    public static class TextBookChapter {
        private String chapterTopicID;
        private boolean showAnswers;

        public String getChapterTopicID() { return chapterTopicID; }
        public boolean getShowAnswers() { return showAnswers; }
    }

    public static class DataPapersetModel {
        private String paperSetID;
        private boolean showAnswer;

        public String getPaperSetID() { return paperSetID; }
        public boolean getShowAnswer() { return showAnswer; }
    }

    public static class DataQuestionBankChapterList {
        private String chapterID;
        private boolean showInAppStatus;

        public String getChapterID() { return chapterID; }
        public boolean getShowInAppStatus() { return showInAppStatus; }
    }
}
