/*
 * Holds only the anti-addiction state string, under the same field name InitBean uses, with plain
 * accessors.
 */
package com.torrevan.plugin.zenvario.bean;

public class LimitState {

    public String antiAddictState;

    public String getAntiAddictState() {
        return antiAddictState;
    }

    public void setAntiAddictState(String antiAddictState) {
        this.antiAddictState = antiAddictState;
    }
}
