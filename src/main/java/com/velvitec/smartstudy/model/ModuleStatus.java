/*
 * Holds one module's code and visibility flag, the pair that ModuleStatusDBController.insertModule
 * writes as a row of module_status.
 */
package com.velvitec.smartstudy.model;

/**
 * Whether the app shows a module.
 */
public class ModuleStatus {

    private String moduleCode;
    private boolean moduleStatus;

    public String getModuleCode() { return moduleCode; }
    public void setModuleCode(String moduleCode) { this.moduleCode = moduleCode; }
    public boolean getModuleStatus() { return moduleStatus; }
    public void setModuleStatus(boolean moduleStatus) { this.moduleStatus = moduleStatus; }
}
