/*
 * Stores the display texts for real-name and anti-addiction tips and for charge limits, one String
 * field per message, with plain accessors. Every field is null until it is set, and nothing here
 * formats, picks or validates a text.
 */
package com.torrevan.plugin.zenvario.bean;

@SuppressWarnings("all")
public class RealNameTextBean {

    /**
     * Tip texts for the real-name prompt and for the unverified case; callers decide which one is
     * shown, not this class.
     */
    public String realNameTips;
    public String noRealNameTips;
    public String noRealNameTipsExpires;
    /**
     * Names with digits and underscores, here and in the charge-limit fields, are ordinary Java
     * identifiers; any JSON mapping has to match them character for character.
     */
    public String noRealNameTipsRemaining10Minutes;
    /**
     * Holds a text like the other fields; the bean assumes no link or format for it.
     */
    public String agreement;
    /**
     * The two under-age texts and realNameTipsUnderAge are separate fields with no shared
     * fallback.
     */
    public String underAgeExpires;
    public String underAgeNonGameHours;
    public String realNameTipsUnderAge;
    /**
     * chargeLimitTip is singular while the other charge fields use Tips, so a key built from one
     * pattern will not match the other.
     */
    public String chargeLimitTip;
    public String chargeLimitTipsNoRealName;
    public String chargeLimitTipsUnder12Age;
    /**
     * The age-band charge texts come in Month and Single pairs for 12_16 and 16_18, plus one
     * under-12 text; there is no field for any other range.
     */
    public String chargeLimitTipsAge12_16Month;
    public String chargeLimitTipsAge12_16Single;
    public String chargeLimitTipsAge16_18Month;
    public String chargeLimitTipsAge16_18Single;

    /**
     * Getters return the stored value unchanged, so a missing text reaches callers as null.
     */
    public String getRealNameTips() {
        return realNameTips;
    }

    public void setRealNameTips(String realNameTips) {
        this.realNameTips = realNameTips;
    }

    public String getNoRealNameTips() {
        return noRealNameTips;
    }

    public void setNoRealNameTips(String noRealNameTips) {
        this.noRealNameTips = noRealNameTips;
    }

    public String getNoRealNameTipsExpires() {
        return noRealNameTipsExpires;
    }

    public void setNoRealNameTipsExpires(String noRealNameTipsExpires) {
        this.noRealNameTipsExpires = noRealNameTipsExpires;
    }

    public String getNoRealNameTipsRemaining10Minutes() {
        return noRealNameTipsRemaining10Minutes;
    }

    public void setNoRealNameTipsRemaining10Minutes(String noRealNameTipsRemaining10Minutes) {
        this.noRealNameTipsRemaining10Minutes = noRealNameTipsRemaining10Minutes;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getUnderAgeExpires() {
        return underAgeExpires;
    }

    public void setUnderAgeExpires(String underAgeExpires) {
        this.underAgeExpires = underAgeExpires;
    }

    public String getUnderAgeNonGameHours() {
        return underAgeNonGameHours;
    }

    public void setUnderAgeNonGameHours(String underAgeNonGameHours) {
        this.underAgeNonGameHours = underAgeNonGameHours;
    }

    public String getRealNameTipsUnderAge() {
        return realNameTipsUnderAge;
    }

    public void setRealNameTipsUnderAge(String realNameTipsUnderAge) {
        this.realNameTipsUnderAge = realNameTipsUnderAge;
    }

    public String getChargeLimitTip() {
        return chargeLimitTip;
    }

    public void setChargeLimitTip(String chargeLimitTip) {
        this.chargeLimitTip = chargeLimitTip;
    }

    public String getChargeLimitTipsNoRealName() {
        return chargeLimitTipsNoRealName;
    }

    public void setChargeLimitTipsNoRealName(String chargeLimitTipsNoRealName) {
        this.chargeLimitTipsNoRealName = chargeLimitTipsNoRealName;
    }

    public String getChargeLimitTipsUnder12Age() {
        return chargeLimitTipsUnder12Age;
    }

    public void setChargeLimitTipsUnder12Age(String chargeLimitTipsUnder12Age) {
        this.chargeLimitTipsUnder12Age = chargeLimitTipsUnder12Age;
    }

    public String getChargeLimitTipsAge12_16Month() {
        return chargeLimitTipsAge12_16Month;
    }

    public void setChargeLimitTipsAge12_16Month(String chargeLimitTipsAge12_16Month) {
        this.chargeLimitTipsAge12_16Month = chargeLimitTipsAge12_16Month;
    }

    public String getChargeLimitTipsAge12_16Single() {
        return chargeLimitTipsAge12_16Single;
    }

    public void setChargeLimitTipsAge12_16Single(String chargeLimitTipsAge12_16Single) {
        this.chargeLimitTipsAge12_16Single = chargeLimitTipsAge12_16Single;
    }

    public String getChargeLimitTipsAge16_18Month() {
        return chargeLimitTipsAge16_18Month;
    }

    public void setChargeLimitTipsAge16_18Month(String chargeLimitTipsAge16_18Month) {
        this.chargeLimitTipsAge16_18Month = chargeLimitTipsAge16_18Month;
    }

    public String getChargeLimitTipsAge16_18Single() {
        return chargeLimitTipsAge16_18Single;
    }

    public void setChargeLimitTipsAge16_18Single(String chargeLimitTipsAge16_18Single) {
        this.chargeLimitTipsAge16_18Single = chargeLimitTipsAge16_18Single;
    }
}
