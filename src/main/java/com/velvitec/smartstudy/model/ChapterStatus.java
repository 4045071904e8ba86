/*
 * Carries one chapter's visibility flag together with the module and subject it belongs to, the
 * shape ModuleStatusDBController.insertChapter writes as one chapter_status row.
 */
package com.velvitec.smartstudy.model;

/**
 * Whether the app shows the answers of a chapter of a subject.
 */
public class ChapterStatus {

    private String moduleCode;
    private String subjectID;
    private String chapterID;
    /**
     * Defaults to false until set; stored as 1 or 0 in the status column.
     */
    private boolean chapterStatus;

    public String getModuleCode() { return moduleCode; }
    public void setModuleCode(String moduleCode) { this.moduleCode = moduleCode; }
    public String getSubjectID() { return subjectID; }
    public void setSubjectID(String subjectID) { this.subjectID = subjectID; }
    public String getChapterID() { return chapterID; }
    public void setChapterID(String chapterID) { this.chapterID = chapterID; }
    public boolean getChapterStatus() { return chapterStatus; }
    public void setChapterStatus(boolean chapterStatus) { this.chapterStatus = chapterStatus; }
}
