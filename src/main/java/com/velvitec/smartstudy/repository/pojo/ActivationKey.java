/*
 * Gson fills these fields from the verifyActivationCode reply, matching each to its JSON key with
 * the first letter capitalised under ApiClient's naming policy, so success reads Success and data
 * reads Data. ActivationCallBackImpl passes Data on only when Success is true.
 */
package com.velvitec.smartstudy.repository.pojo;

/**
 * The server's answer to verifyActivationCode: Success, its Message, and the licence in Data.
 */
public class ActivationKey {

    /**
     * Left null when the reply omits Success; ActivationCallBackImpl then treats the answer as a
     * failure.
     */
    private Boolean success;
    private String message;
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * instituteEmailID and instituteEmailId map to two distinct keys, InstituteEmailID and
         * InstituteEmailId, so each is filled only from its own spelling.
         */
        private String partnerID, instituteName, instituteEmailID, instituteEmailId, instituteMobileNo, instituteUserID;
        /**
         * The dates arrive as text and are not parsed here.
         */
        private String instituteCode, appName, licenceKey, expieryDate, activationDate;
        private String splashScreenImagePath, appBrandingImagePath, appIconImagePath, appSreachIconImagePath;

        public String getPartnerID() { return partnerID; }
        public String getInstituteName() { return instituteName; }
        public String getInstituteEmailID() { return instituteEmailID; }
        public String getInstituteEmailId() { return instituteEmailId; }
        public String getInstituteMobileNo() { return instituteMobileNo; }
        public String getInstituteUserID() { return instituteUserID; }
        public String getInstituteCode() { return instituteCode; }
        public String getAppName() { return appName; }
        public String getLicenceKey() { return licenceKey; }
        public String getExpieryDate() { return expieryDate; }
        public String getActivationDate() { return activationDate; }
        public String getSplashScreenImagePath() { return splashScreenImagePath; }
        public String getAppBrandingImagePath() { return appBrandingImagePath; }
        public String getAppIconImagePath() { return appIconImagePath; }
        public String getAppSreachIconImagePath() { return appSreachIconImagePath; }
    }
}
