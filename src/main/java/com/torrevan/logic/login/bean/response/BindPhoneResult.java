/*
 * Result of a phone-binding check: a flag telling whether a phone is bound, and the bound number.
 */
package com.torrevan.logic.login.bean.response;

public class BindPhoneResult {
    /**
     * isBindPhone : true
     */

    public boolean isBindPhone;
    public String bindPhoneNumber;

    public String getBindPhoneNumber() {
        return bindPhoneNumber;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    /**
     * The setter drops the "is" prefix, so accessor-based property names read bindPhone while the
     * field is isBindPhone.
     */
    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setBindPhoneNumber(String bindPhoneNumber) {
        this.bindPhoneNumber = bindPhoneNumber;
    }
}
