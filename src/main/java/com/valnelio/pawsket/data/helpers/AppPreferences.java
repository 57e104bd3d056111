/*
 * Keeps app settings in one SharedPreferences file, opened with mode 0, behind a single shared
 * instance. Plain values are read and written directly, while District and Configuration are
 * stored as Gson JSON strings and parsed again on each read. Each key is given as a call to a.a
 * with a fixed number, and a setting's getter, setter and clear method pass the same number. When
 * no version code is stored yet, the constructor writes defaults before any other method can run.
 */
package com.valnelio.pawsket.data.helpers;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.valnelio.pawsket.data.model.Configuration;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.ui.base.BaseApplication;

import app.labels.a;

public class AppPreferences {

    /**
     * Assigned at the end of the static block below, so getInstance returns an instance whose
     * constructor has already finished.
     */
    private static final AppPreferences instance;
    private final SharedPreferences prefs;

    static {
        // The decoded values are not used.
        a.a(-50485874467843L);
        a.a(-50563183879171L);
        a.a(-50399975121923L);
        a.a(-50202406626307L);
        a.a(-50073557607427L);
        a.a(-50155161986051L);
        a.a(-49961888457731L);
        a.a(-49772909896707L);
        a.a(-49858809242627L);
        a.a(-49674125648899L);
        a.a(-49510916891651L);
        a.a(-49583931335683L);
        a.a(-51628335768579L);
        a.a(-51478011913219L);
        a.a(-51297623286787L);
        instance = new AppPreferences();
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    private AppPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. A version code that was never stored reads as the
        // default -1, and that triggers initDefaults.
        prefs = BaseApplication.getAppContext().getSharedPreferences(a.a(-36381201867779L), 0);
        if(prefs.getInt(a.a(-38438491202563L), -1) == -1)
            initDefaults();
    }

    private void initDefaults(){
        // If getPackageInfo throws, no version code is stored, so the constructor's -1 check fires
        // again and initDefaults reruns on the next process start.
        try {
            final PackageInfo packageInfo = BaseApplication.getAppContext().getPackageManager()
                    .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            setVersionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final String language = BaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        setLanguage(a.a(-38417016366083L));
    }

    public void clearToken() {
        prefs.edit().remove(a.a(-37609562514435L)).apply();
    }

    public void clearUserCache(){
        prefs.edit().remove(a.a(-37725526631427L)).apply();
    }

    public void clearLocation(){
        prefs.edit().remove(a.a(-48432880100355L)).apply();
    }

    public void clearRegistration(){
        prefs.edit().remove(a.a(-39533707863043L)).apply();
    }

    public void clearDistrict(){
        prefs.edit().remove(a.a(-48699168072707L)).apply();
    }


    public String getToken() {
        return prefs.getString(a.a(-37609562514435L), null);
    }


    /**
     * Returns the a.a default when no value is stored under the language key.
     */
    public String getLanguage() {
        return prefs.getString(a.a(-38103483753475L), a.a(-38082008916995L));
    }

    public String getCurrency(){
        return prefs.getString(a.a(-49188794344451L), a.a(-48888146633731L));
    }



    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse as
     * Configuration, so callers cannot tell these two cases apart.
     */
    public Configuration getConfiguration2(){
        final String json = prefs.getString(a.a(-49283283624963L), null);
        try {
            if (json != null)
                return new Gson().fromJson(json, Configuration.class);
            else return null;
        }
        catch (Exception e){ return null; }
    }


    /**
     * Parses the same key that setDistrict writes. After clearDistrict removes that key, this
     * returns null.
     */
    public District getDistrict(){
        final String json = prefs.getString(a.a(-48699168072707L), null);
        try {
            if (json != null)
                return new Gson().fromJson(json, District.class);
            else return null;
        }
        catch (Exception e){ return null; }
    }

    public String getAddress() {
        return prefs.getString(a.a(-39430628647939L), null);
    }

    public String getCountry() {
        return prefs.getString(a.a(-38597404992515L), null);
    }

    /**
     * Returns true until setNotificationEnabled(false) has been called.
     */
    public boolean isNotificationEnabled() {
        return prefs.getBoolean(a.a(-38051944145923L), true);
    }

    /**
     * Depends only on getToken returning non-null. clearToken makes this false again.
     */
    public boolean hasToken() {
        return getToken() != null;
    }

    public void setNotificationEnabled(boolean enabled) {
        prefs.edit().putBoolean(a.a(-38051944145923L), enabled).apply();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so getToken
     * and hasToken see the new token immediately.
     */
    public void setToken(String token) {
        prefs.edit().putString(a.a(-37609562514435L), token).apply();
    }

    public void setLanguage(String language) {
        prefs.edit().putString(a.a(-38103483753475L), language).apply();
    }

    public void setVersionCode(int versionCode) {
        prefs.edit().putInt(a.a(-38438491202563L), versionCode).apply();
    }

    public void setCurrency(String currency){
        prefs.edit().putString(a.a(-49188794344451L), currency).apply();
    }


    /**
     * Serializes with a new Gson instance on each call. getConfiguration2 reads the same key back.
     */
    public void setConfiguration(Configuration emirate){
        final String json = new Gson().toJson(emirate);
        prefs.edit().putString(a.a(-49283283624963L), json).apply();
    }

    public void setCountry(String country) {
        prefs.edit().putString(a.a(-38597404992515L), country).apply();
    }

    public void setRegion(String region) {
        prefs.edit().putString(a.a(-39155750740995L), region).apply();
    }


    public void setDistrict(District district){
        final String json = new Gson().toJson(district);
        prefs.edit().putString(a.a(-48699168072707L), json).apply();
    }

    public void setAddress(String address) {
        prefs.edit().putString(a.a(-39430628647939L), address).apply();
    }

    public void setPhone(String phoneCode) {
        prefs.edit().putString(a.a(-38704779174915L), phoneCode).apply();
    }
}
