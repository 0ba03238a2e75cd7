/*
 * Plain data holder for order, game-role and device details, with public fields and matching
 * getters and setters. Setters assign without any check, so null, empty or negative values are
 * stored as given. ConstantUtils keeps one shared instance of it in payParams.
 */
package com.torrevan.baselib.view.captcha.bean;

public class ParamOrderBean {
    /**
     * A long, the same type as ConstantUtils.USER_ID; 0 until set.
     */
    public long userId;
    public String cpOrderId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String goodName;
    public String goodId;
    public String goodDesc;
    /**
     * Stored as a double with no rounding or range check here. The unit or currency is not fixed
     * by this class, and amountType is kept beside it as a separate string.
     */
    public double money;
    public String amountType;
    public String cpExtendParam;
    /**
     * Defaults to false; its getter follows the boolean bean form isCurrencyLimit rather than
     * getCurrencyLimit.
     */
    public boolean currencyLimit;
    public String clientStatus;
    /**
     * An int, so it reads as 0 when never set, unlike the String fields, which read as null.
     */
    public int clientType;
    public String phoneModel;
    public String network;
    public String roleVip;
    /**
     * An int, so 0 is also the default here and can't be told apart from an explicit 0.
     */
    public int rolePower;

    /**
     * Each getter returns its field directly, and the fields are public, so code can also read or
     * write them without these methods.
     */
    public String getAmountType() {
        return this.amountType;
    }

    public String getClientStatus() {
        return this.clientStatus;
    }

    public int getClientType() {
        return this.clientType;
    }

    public String getCpExtendParam() {
        return this.cpExtendParam;
    }

    public String getCpOrderId() {
        return this.cpOrderId;
    }

    public String getGoodDesc() {
        return this.goodDesc;
    }

    public String getGoodId() {
        return this.goodId;
    }

    public String getGoodName() {
        return this.goodName;
    }

    public double getMoney() {
        return this.money;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getPhoneModel() {
        return this.phoneModel;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleLevel() {
        return this.roleLevel;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public int getRolePower() {
        return this.rolePower;
    }

    public String getRoleVip() {
        return this.roleVip;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isCurrencyLimit() {
        return this.currencyLimit;
    }

    /**
     * Each setter overwrites its field with no validation, and no other field is touched.
     */
    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCpExtendParam(String cpExtendParam) {
        this.cpExtendParam = cpExtendParam;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrencyLimit(boolean currencyLimit) {
        this.currencyLimit = currencyLimit;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRolePower(int rolePower) {
        this.rolePower = rolePower;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
