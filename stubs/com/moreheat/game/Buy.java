package com.moreheat.game;

import app.logic.Shop;

/**
 * Stand-in for the billing service, which is not part of this program: it records the purchase
 * code and answers unpaid at once. Nothing here makes a purchase succeed.
 */
public class Buy {
	public static int payType;
	public static boolean bolPaying;

	public static void buy(int code) {
		payType = code;
		bolPaying = true;
		Shop.onPayBack(false);
	}
}
