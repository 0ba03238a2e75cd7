/*
 * Carries display settings for a login screen as public fields with matching getters and setters:
 * a name and an image string for each of three login entries, an extra string, four int colours
 * and a flag that hides the logo. There is no constructor and no checks, so strings start as null,
 * ints as 0 and the flag as false until a caller sets them.
 */
package com.torrevan.logic.login.bean;

public class SettingThemeEntity {
        /**
         * Each of the three login entries pairs a name field with the image field of the same
         * prefix below.
         */
        public String wechatLoginName;
        public String emailLoginName;
        public String otherLoginName;
        public String wechatLoginImg;
        public String emailLoginImg;
        public String otherLoginImg;
        /**
         * extStr is stored as given; no format is parsed or checked here.
         */
        public String extStr;
        /**
         * Colours are held as plain ints, and 0 is what an unset colour reads as.
         */
        public int tvColor;
        public int tvOtherColor;
        public int btnColorBg;
        public int btnFontColor;
        /**
         * The field and its getter share the name isLogoInvisible, which Java allows because
         * fields and methods live in separate namespaces.
         */
        public boolean isLogoInvisible;

        public String getWechatLoginName() {
            return wechatLoginName;
        }

        public void setWechatLoginName(String wechatLoginName) {
            this.wechatLoginName = wechatLoginName;
        }

        public String getEmailLoginName() {
            return emailLoginName;
        }

        public void setEmailLoginName(String emailLoginName) {
            this.emailLoginName = emailLoginName;
        }

        public String getOtherLoginName() {
            return otherLoginName;
        }

        public void setOtherLoginName(String otherLoginName) {
            this.otherLoginName = otherLoginName;
        }

        public String getWechatLoginImg() {
            return wechatLoginImg;
        }

        public void setWechatLoginImg(String wechatLoginImg) {
            this.wechatLoginImg = wechatLoginImg;
        }

        public String getEmailLoginImg() {
            return emailLoginImg;
        }

        public void setEmailLoginImg(String emailLoginImg) {
            this.emailLoginImg = emailLoginImg;
        }

        public String getOtherLoginImg() {
            return otherLoginImg;
        }

        public void setOtherLoginImg(String otherLoginImg) {
            this.otherLoginImg = otherLoginImg;
        }

        public String getExtStr() {
            return extStr;
        }

        public void setExtStr(String extStr) {
            this.extStr = extStr;
        }

        public int getTvColor() {
            return tvColor;
        }

        public void setTvColor(int tvColor) {
            this.tvColor = tvColor;
        }

        public int getTvOtherColor() {
            return tvOtherColor;
        }

        public void setTvOtherColor(int tvOtherColor) {
            this.tvOtherColor = tvOtherColor;
        }

        public int getBtnColorBg() {
            return btnColorBg;
        }

        public void setBtnColorBg(int btnColorBg) {
            this.btnColorBg = btnColorBg;
        }

        public int getBtnFontColor() {
            return btnFontColor;
        }

        public void setBtnFontColor(int btnFontColor) {
            this.btnFontColor = btnFontColor;
        }

        public boolean isLogoInvisible() {
            return isLogoInvisible;
        }

        /**
         * The setter drops the "is" prefix but writes the same field the getter returns.
         */
        public void setLogoInvisible(boolean logoInvisible) {
            isLogoInvisible = logoInvisible;
        }
    }
