/*
 * Gson builds this from the getUserProfile reply, reading each field from the JSON key with its
 * first letter capitalised, as ApiClient configures, so classID reads ClassID. The outer object
 * carries only the success flag and the Data holder. Every value lives in Data: institute details,
 * licence and dates, the user's class, board and medium as both ids and display names, image
 * paths, and activity counts.
 */
package com.velvitec.smartstudy.repository.pojo.rfuserprofile;

/**
 * The server's answer to getUserProfile: Success, and the user's profile in Data.
 */
public class RfUserProfile {

    /**
     * Null when Success is absent, so it needs a null check before use as a condition.
     */
    private Boolean success;
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String instituteID, instituteEmailID, instituteMobileNo, instituteName, instituteCode, instituteUserID;
        private String activationDate, userEndDateText, licenceKey, userID, name, classNameDisp, boardNameDisp, mediumNameDisp;
        private String boardID, classID, mediumID;
        private String appIconImagePath, appSreachIconImagePath, splashScreenImagePath, appBrandingImagePath;
        /**
         * Being primitive, this and the counts below read false or 0 when the key is missing,
         * which cannot be told apart from a real false or 0.
         */
        private boolean paymentGatewayStatus;
        /**
         * Preference's matching setters take strings, so these counts need converting before they
         * are stored.
         */
        private int answerGivenCount, totalView, questionsAskedCount, blogsShareCount, freeTrialDays;

        public String getInstituteID() { return instituteID; }
        public String getInstituteEmailID() { return instituteEmailID; }
        public String getInstituteMobileNo() { return instituteMobileNo; }
        public String getInstituteName() { return instituteName; }
        public String getInstituteCode() { return instituteCode; }
        public String getInstituteUserID() { return instituteUserID; }
        public String getActivationDate() { return activationDate; }
        public String getUserEndDateText() { return userEndDateText; }
        public String getLicenceKey() { return licenceKey; }
        public String getUserID() { return userID; }
        public String getName() { return name; }
        public String getClassNameDisp() { return classNameDisp; }
        public String getBoardNameDisp() { return boardNameDisp; }
        public String getMediumNameDisp() { return mediumNameDisp; }
        public String getBoardID() { return boardID; }
        public String getClassID() { return classID; }
        public String getMediumID() { return mediumID; }
        public String getAppIconImagePath() { return appIconImagePath; }
        public String getAppSreachIconImagePath() { return appSreachIconImagePath; }
        public String getSplashScreenImagePath() { return splashScreenImagePath; }
        public String getAppBrandingImagePath() { return appBrandingImagePath; }
        public boolean getPaymentGatewayStatus() { return paymentGatewayStatus; }
        public int getAnswerGivenCount() { return answerGivenCount; }
        public int getTotalView() { return totalView; }
        public int getQuestionsAskedCount() { return questionsAskedCount; }
        public int getBlogsShareCount() { return blogsShareCount; }
        public int getFreeTrialDays() { return freeTrialDays; }
    }
}
