/*
 * Holds eight client-description strings, set together by the constructor and readable or
 * replaceable one by one through getters, setters or the public fields.
 */
package com.torrevan.baselib.https.bean;

public class ClientBean {
    /**
     * The fields are public, so code can write them directly and bypass the setters below.
     */
    public String version;
    public String buildNo;
    public String os;
    public String sdkType;
    public String language;
    public String sdkServerType;
    public String sdkPackageType;
    public String sdkUiType;

    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments; callers must
     * keep this exact order, version first and sdkUiType last.
     */
    public ClientBean(String version, String buildNo, String os, String sdkType, String language, String sdkServerType, String sdkPackageType, String sdkUiType) {
        this.version = version;
        this.buildNo = buildNo;
        this.os = os;
        this.sdkType = sdkType;
        this.language = language;
        this.sdkServerType = sdkServerType;
        this.sdkPackageType = sdkPackageType;
        this.sdkUiType = sdkUiType;
    }

    /**
     * Getters and setters only read or write the matching field, so both access routes see the
     * same value.
     */
    public String getBuildNo() {
        return buildNo;
    }

    public String getLanguage() {
        return language;
    }

    public String getOs() {
        return os;
    }

    public String getSdkPackageType() {
        return sdkPackageType;
    }

    public String getSdkServerType() {
        return sdkServerType;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkUiType() {
        return sdkUiType;
    }

    public String getVersion() {
        return version;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setSdkPackageType(String sdkPackageType) {
        this.sdkPackageType = sdkPackageType;
    }

    public void setSdkServerType(String sdkServerType) {
        this.sdkServerType = sdkServerType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkUiType(String sdkUiType) {
        this.sdkUiType = sdkUiType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
