package com.velvitec.smartstudy.utility;

/**
 * The module codes of the app's content.
 */
public class Constant {

    public static final String MODULE_CODE_TB_PDF = "1";
    public static final String MODULE_CODE_TB = "2";
    public static final String MODULE_CODE_SOLVED_PAPER = "3";
    public static final String MODULE_CODE_QB = "4";
}
