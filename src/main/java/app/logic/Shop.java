/*
 * Handles a payment result: notifies the current screen, saves data and marks paid on success or
 * plays a fail sound, then clears Buy.bolPaying.
 */
package app.logic;

import app.framework.PlaySound;
import app.logic.screen.ShowScreen;

import com.moreheat.game.Buy;
import com.moreheat.socket.Configure;

public class Shop 
{
	public static void onPayBack(boolean bolOK) {
		int payType = Buy.payType;
			ShowScreen screen = Application.instance.getCurScreen();
			screen.whenPayBack(bolOK);
			if(bolOK){	
				Configure.saveGameData();
				Configure.hasPaied = true;
			}else{
				PlaySound.playSound("pay_result_fail");
			}
			Buy.bolPaying = false;
	}
}
