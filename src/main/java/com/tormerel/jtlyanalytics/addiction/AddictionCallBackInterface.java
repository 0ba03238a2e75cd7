/*
 * Callback contract with three actions (continue, verify identity, exit with a state), plus three
 * single-bit limit constants with the values 1, 2 and 4.
 */
package com.tormerel.jtlyanalytics.addiction;

public interface AddictionCallBackInterface {
	static final int TOURISTLIMIT = 0B0001;
	static final int JUVENILELIMIT = 0B0010;
	static final int JUVENILELIMITTIME = 0B0100;

	/**
	 * 继续游戏
	 */
	void continuegame();

	/**
	 * 实名认证
	 */
	void toreal();

	/**
	 * 退出游戏
	 * 
	 * @param state
	 */
	void exit(int state);
}
