package com.velvitec.smartstudy.model;

/**
 * Whether the app shows a subject (textbook, paper set or question bank chapter) of a module.
 */
public class SubjectStatus {

    private String moduleCode;
    private String subjectID;
    private boolean subjectStatus;

    public String getModuleCode() { return moduleCode; }
    public void setModuleCode(String moduleCode) { this.moduleCode = moduleCode; }
    public String getSubjectID() { return subjectID; }
    public void setSubjectID(String subjectID) { this.subjectID = subjectID; }
    public boolean getSubjectStatus() { return subjectStatus; }
    public void setSubjectStatus(boolean subjectStatus) { this.subjectStatus = subjectStatus; }
}
