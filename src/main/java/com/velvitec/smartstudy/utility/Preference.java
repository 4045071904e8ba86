/*
 * Wraps the app's SharedPreferences file in a snapshot object: getInstance copies every stored
 * entry into a map, getters read that map, and setters write both the map and a set of pending
 * changes that save later pushes to the file. Each getInstance call returns a new, independent
 * snapshot, so one instance never sees another's unsaved setters. clear and setDefaultDiscountData
 * write to the file at once and skip the snapshot.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's stored data, kept in the app's SharedPreferences. getInstance reads what was last
 * saved; the setters change this copy only, until save writes back what they changed.
 */
public class Preference {

    private static final String NAME = "smartstudy";
    /**
     * Every known value, stored or set since getInstance, keyed by preference name.
     */
    private final Map<String, Object> values;
    /**
     * Only the keys set on this instance; save writes these and nothing else, so entries it never
     * touched are left as stored.
     */
    private final Map<String, Object> changes = new HashMap<>();

    private Preference(Map<String, ?> stored) {
        values = new HashMap<>(stored);
    }

    /**
     * Always the application context, so all instances share the same file no matter which screen
     * asks.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Preference getInstance(Context context) {
        return new Preference(preferences(context).getAll());
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Boolean values go through putBoolean and all others are cast to String, which holds
        // because every setter takes either a boolean or a String.
        for (Map.Entry<String, Object> entry : changes.entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            } else {
                editor.putString(entry.getKey(), (String) entry.getValue());
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getInstance right after save already sees the new values. The changes map is not
        // emptied, so a second save writes the same keys again.
        editor.apply();
    }

    /**
     * Removes every stored value, as when the user logs out.
     */
    public static void clear(Context context) {
        // Instances obtained earlier keep their copied values, and their own save would write
        // their changed keys back.
        preferences(context).edit().clear().apply();
    }

    public static void setDefaultDiscountData(GetDefaultDiscountResponse response, Context context) {
        // Written at once with a plain Gson, so the JSON keys are the Java field names as
        // declared, not the capitalised names the server sends.
        preferences(context).edit().putString("defaultDiscountData", new Gson().toJson(response)).apply();
    }

    private String get(String key) {
        // Returns null for a key never stored or set; the cast holds for the keys read below,
        // which only ever receive strings.
        return (String) values.get(key);
    }

    private void set(String key, Object value) {
        values.put(key, value);
        changes.put(key, value);
    }

    public String getHeader() { return get("header"); }
    public String getRazorPageLink() { return get("razorPageLink"); }
    public String getDeviceID() { return get("deviceID"); }
    public String getPartnerID() { return get("partnerID"); }
    public String getClassId() { return get("classId"); }
    public String getBoardId() { return get("boardId"); }
    public String getMediumId() { return get("mediumId"); }
    public String getSyncDate() { return get("syncDate"); }
    public String getUserEndDate() { return get("userEndDate"); }
    public String getActvationKey() { return get("actvationKey"); }
    public String getUserId() { return get("userId"); }
    public String getInstitudePhone() { return get("institudePhone"); }

    public void setPartnerID(String value) { set("partnerID", value); }
    public void setClassId(String value) { set("classId", value); }
    public void setBoardId(String value) { set("boardId", value); }
    public void setMediumId(String value) { set("mediumId", value); }
    public void setSyncDate(String value) { set("syncDate", value); }
    public void setUserEndDate(String value) { set("userEndDate", value); }
    public void setActvationKey(String value) { set("actvationKey", value); }
    public void setActvationDate(String value) { set("actvationDate", value); }
    public void setUserId(String value) { set("userId", value); }
    public void setUserName(String value) { set("userName", value); }
    public void setClassName(String value) { set("className", value); }
    public void setBoardName(String value) { set("boardName", value); }
    public void setMediumName(String value) { set("mediumName", value); }
    public void setInstitudeID(String value) { set("institudeID", value); }
    public void setInstitudeEmail(String value) { set("institudeEmail", value); }
    public void setInstitudePhone(String value) { set("institudePhone", value); }
    public void setInstituteName(String value) { set("instituteName", value); }
    public void setInstituteMobileNo(String value) { set("instituteMobileNo", value); }
    public void setInstituteCode(String value) { set("instituteCode", value); }
    public void setInstituteUserID(String value) { set("instituteUserID", value); }
    public void setAppName(String value) { set("appName", value); }
    public void setAppIconImagePath(String value) { set("appIconImagePath", value); }
    public void setAppSreachIconImagePath(String value) { set("appSreachIconImagePath", value); }
    public void setAppBrandingImagePath(String value) { set("appBrandingImagePath", value); }
    public void setSplashScreenImagePath(String value) { set("splashScreenImagePath", value); }
    public void setSplashLoaded(boolean value) { set("splashLoaded", value); }
    public void setStAnswerGivenCount(String value) { set("stAnswerGivenCount", value); }
    public void setStTotalView(String value) { set("stTotalView", value); }
    public void setStQuestionsAskedCount(String value) { set("stQuestionsAskedCount", value); }
    public void setStBlogsShareCount(String value) { set("stBlogsShareCount", value); }
    public void setFreeTrialDays(String value) { set("freeTrialDays", value); }
}
