/*
 * Request data extending MRequestBase that wraps a single PreOrderParamBean, plus nested types for
 * that order's role, server, product and client fields and for a birthday and id-card type pair.
 * Every member is a public field with plain accessors, so values set through setters or directly
 * are the same state.
 */
package com.torrevan.logic.pay;

import com.torrevan.baselib.data.MRequestBase;

public class PayParams extends MRequestBase {
    public PreOrderParamBean preOrderParam;

    public PreOrderParamBean getPreOrderParam() {
        return preOrderParam;
    }

    public void setPreOrderParam(PreOrderParamBean preOrderParam) {
        this.preOrderParam = preOrderParam;
    }

    /**
     * Order parameters, itself also an MRequestBase subtype.
     */
    public static class PreOrderParamBean extends MRequestBase{

        public int money;
        /**
         * rolePower, roleLevel, amountType, roleVip and goodId are transient: Java serialization
         * skips them, as do serializers that honor the modifier, so they stay on the object in
         * memory but are left out of serialized output.
         */
        public transient int rolePower;
        public String roleId;
        public String roleName;
        public transient String roleLevel;
        public String serverName;
        public String serverId;


        public String cpOrderId;
        /**
         * userId is a long, so ids beyond the int range fit.
         */
        public long userId;

        public String network;
        public String clientStatus;
        public int clientType;
        public String cpExtendParam;
        public boolean currencyLimit;
        public String phoneModel;

        public transient String amountType;
        public transient String roleVip;
        public transient String goodId;
        public String goodName;    //商品名称
        public String goodDesc;    // 商品描述

        /**
         * feepointId is a String here, while OrderReportParams and PreOrderResponse hold fee point
         * ids as int, so any value moved between them needs converting.
         */
        public String feepointId;


        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getRolePower() {
            return rolePower;
        }

        public void setRolePower(int rolePower) {
            this.rolePower = rolePower;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleLevel() {
            return roleLevel;
        }

        public void setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getCpOrderId() {
            return cpOrderId;
        }

        public void setCpOrderId(String cpOrderId) {
            this.cpOrderId = cpOrderId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getClientStatus() {
            return clientStatus;
        }

        public void setClientStatus(String clientStatus) {
            this.clientStatus = clientStatus;
        }

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public String getCpExtendParam() {
            return cpExtendParam;
        }

        public void setCpExtendParam(String cpExtendParam) {
            this.cpExtendParam = cpExtendParam;
        }

        /**
         * The boolean accessor uses the is prefix; currencyLimit is false until set.
         */
        public boolean isCurrencyLimit() {
            return currencyLimit;
        }

        public void setCurrencyLimit(boolean currencyLimit) {
            this.currencyLimit = currencyLimit;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public String getAmountType() {
            return amountType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public String getRoleVip() {
            return roleVip;
        }

        public void setRoleVip(String roleVip) {
            this.roleVip = roleVip;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getGoodDesc() {
            return goodDesc;
        }

        public void setGoodDesc(String goodDesc) {
            this.goodDesc = goodDesc;
        }

        /**
         * Accessor names capitalize Point, unlike the feepointId field they read and write.
         */
        public String getFeePointId() {
            return feepointId;
        }

        public void setFeePointId(String feepointId) {
            this.feepointId = feepointId;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }
    }

    /**
     * Holds a birthday as a long and an id-card type; it does not extend MRequestBase, unlike the
     * other types in this file.
     */
    public static class UserRealNameBO {
        public long birthday;
        public String idCardType;

        public long getBirthday() {
            return birthday;
        }

        /**
         * getType and setType read and write idCardType, so the accessor names differ from the
         * field name.
         */
        public String getType() {
            return idCardType;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setType(String type) {
            this.idCardType = type;
        }
    }

}
