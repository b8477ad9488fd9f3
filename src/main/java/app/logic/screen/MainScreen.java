/*
 * Main menu screen that draws four swinging images, gives a daily reward once per day, and handles
 * dialog clicks and payment results. The constructor registers the screen and builds its views
 * through the ShowScreen helpers, loads four images with the prefix "f", and binds the gelb
 * button. onResume compares the stored day with today; on a change it opens the reward dialog,
 * whose lingqu button grants the next entry of a seven-step schedule. A pointer release inside a
 * fixed region starts the game, and back either opens a quit dialog or calls Buy.buy(9).
 */
package app.logic.screen;

import app.framework.PlaySound;
import app.logic.Application;
import app.logic.GameImages;
import app.ui.ImageView;
import app.ui.ShowObject;
import app.ui.UIView;
import app.ui.dialogs.Dialog;
import app.ui.dialogs.DialogManager;
import app.ui.dialogs.LiBaoDialog;
import app.util.T;

import com.moreheat.game.Buy;
import com.moreheat.socket.Configure;
import com.moreheat.socket.Game;
import com.moreheat.socket.TT;

import platform.uibase.CanvasImpl;
import platform.uibase.GraphicsWrap;
import platform.uibase.ImageImpl;

public class MainScreen extends ShowScreen implements Runnable {
	ShowObject soStart;
	int intTemp;
	int[] dayToolType;
	int[] dayToolNum;
	ImageImpl[] img;
	Swing[] swing;

	public MainScreen() {
		this.screenCode = SCREEN_MAIN;
		this.uiFileName = "fengye";
		initGUI();
		makeViews();
		new Thread(this).start();
		// Parallel tables indexed by Configure.dayAwards: entry i grants dayToolNum[i] of tool
		// dayToolType[i].
		dayToolType = new int[]{Configure.RESET, Configure.HINT, Configure.ADDTIME, Configure.ADDTIME,
				Configure.RESET, Configure.HINT, Configure.ADDTIME};
		dayToolNum = new int[]{2, 2, 2, 3, 5, 5, 5};
		img = new ImageImpl[4];
		GameImages.loadImageImpls("f", img);
		swing = new Swing[4];
		for(int i = 0; i < swing.length; i++){
			swing[i] = new Swing();
			swing[i].img = img[i];
		}
		this.uiView.findShowObject("gelb").setOnClickListener(this);
	}

	@Override
	public void onResume() {
		T.DEBUG("MainScreen onResume");
		//判断每日奖励
		int xx = TT.getDayOfMonth();
		// Only the day of the month is compared; the stored day is updated and saved before the
		// reward is claimed.
		if(Configure.day != xx){
			Configure.day = xx;
			showJiLi();
			Configure.saveGameData();
		}
	}
	
	private void showJiLi(){
		Dialog dialog = new Dialog();
		dialog.setUiFileName("jljm");		
		dialog.initGUI();
		// Marks the first dayAwards slots as already claimed by swapping in their images.
		for(int i = 1; i <= Configure.dayAwards; i++){
			((ImageView)dialog.getUiView().findShowObject("item" + i)).setImage("dg_1.png");
			((ImageView)dialog.getUiView().findShowObject("bg" + i)).setImage("djk.png");
		}
		dialog.makeViews();
		dialog.getUiView().findShowObject("lingqu").setOnClickListener(this);
	}

	@Override
	public void drawScreen(GraphicsWrap gw) {
		super.drawScreen(gw);
		// Positions are reset on every frame before each Swing draws and advances its rotation.
		swing[0].x = 147;
		swing[0].y = 281;
		swing[1].x = 269;
		swing[1].y = 312;
		swing[2].x = 47;
		swing[2].y = 330;
		swing[3].x = 346;
		swing[3].y = 290;
		for(Swing s : swing){
			s.show(gw);
		}
	}
	
	@Override
	public void refresh() {
	}

	@Override
	public void release() {
		Application.instance.unregisteScreen(this.screenCode);
	}

	@Override
	public void onClick(ShowObject v) {
		String name = v.strName;
		if (name.equals("lingqu")) {
			DialogManager.closeTopDialog();
			showDJGM();
		} else if (name.equals("close") || name.equals("libaoclose")) {
			DialogManager.closeTopDialog();
		} else if (name.equals("quit_ok")) {
			Game.instance.forceExit();
		} else if (name.equals("gelb")) {
			Buy.buy(13);
		}
		
	}

	private void showDJGM() {
		LiBaoDialog dialog = new LiBaoDialog();
		// Grants the entry at the current index and then advances it; the cap of 6 makes the last
		// entry repeat, for example dayAwards 6 grants 5 ADDTIME, becomes 7, and is set back to 6.
		dialog.setMiddle(dayToolType[Configure.dayAwards], dayToolNum[Configure.dayAwards]);
		Configure.toolNums[dayToolType[Configure.dayAwards]] += dayToolNum[Configure.dayAwards];
		dialog.setOnClickListener(this);
		Configure.dayAwards ++;
		if(Configure.dayAwards > dayToolNum.length - 1)
			Configure.dayAwards = dayToolNum.length - 1;
	}

	@Override
	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// A release inside the region tested by T.Contains starts the game, after the base class
		// has dispatched the release.
		if (T.Contains(190, 370, 100, 100, x, y)) {
			start();
		} 
	}

	private void quit() {
		Dialog dialog = new Dialog();
		dialog.setUiFileName("tcjm");
		dialog.initGUI();
		dialog.makeViews();
		UIView dialogUIView = dialog.getUiView();
		DialogManager.centerDialog(dialog, "bj");
		dialogUIView.findShowObject("close").setOnClickListener(this);
		dialogUIView.findShowObject("quit_ok").setOnClickListener(this);
	}

	@Override
	public void pressBack() {
		if(Configure.hasPaied){
			quit();
		}else{
			Buy.buy(9);
		}
	}

	private void start() {
		PlaySound.playSound("paddle_hit");
		// changeScreen only records the code; the switch happens on the application loop.
		Application.instance.changeScreen(new GameScreen().screenCode);
	}
	
	@Override
	public void run() {
	}
	
	class Swing{
		int x;
		int y;
		ImageImpl img;
		int dir;
		int rotate;
		int rotateSpeed = 1;
		public void turnAround(){
			// Flips dir between 0 and 1 and resets the speed.
			dir = ++dir % 2;
			rotateSpeed = 1;
		}
		
		public void show(GraphicsWrap gw){
			CanvasImpl.drawImage(gw, img, x, y, 100, 100, 100, rotate, false, false, img.getWidth() / 2, 0);
			// The threshold is 10..29 and is drawn again each frame; rotation reverses once it
			// passes the threshold in the current direction.
			int random = (int) (Math.random()*100%20) + 10;
			if((dir == 0 && rotate > random)|| (dir == 1 && rotate < - random))
				turnAround();
			if(dir == 0)
				rotate += rotateSpeed;
			else
				rotate -= rotateSpeed;
		}
	}

	@Override
	public void whenPayBack(boolean bolOK) {
		// payType 13, started by the gelb button, grants 2 ADDTIME; any other successful payment
		// grants 4 ADDTIME, 3 HINT and 3 RESET. On failure dialogs are closed and, except for
		// payType 13, the quit dialog opens.
		if(bolOK){
				DialogManager.closeAllDialog();
				if(Buy.payType == 13)
				{
					LiBaoDialog dialog = new LiBaoDialog();
					dialog.setOnClickListener(this);
					dialog.setMiddle(Configure.ADDTIME, 2);
					Configure.toolNums[Configure.ADDTIME] += 2;
				}else{
					LiBaoDialog dialog = new LiBaoDialog();
					dialog.setOnClickListener(this);
					dialog.setLeft(Configure.ADDTIME, 4);
					dialog.setMiddle(Configure.HINT, 3);
					dialog.setRight(Configure.RESET, 3);
					Configure.toolNums[Configure.ADDTIME] += 4;
					Configure.toolNums[Configure.HINT] += 3;
					Configure.toolNums[Configure.RESET] += 3;
				}
			
		}else{
			
			DialogManager.closeAllDialog();
			if(Buy.payType != 13)
			 quit();
		}
	}
}
