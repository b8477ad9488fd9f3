/*
 * Runs the game loop on its own thread, at about one pass every 70 ms. Each pass refreshes the
 * current screen unless a dialog is open, repaints, and then replays buffered pointer press, drag
 * and release events to the top dialog or the current screen. It then performs a pending click and
 * applies a pending screen switch. Pointer callbacks only store scaled coordinates and set flags,
 * so input handlers and screen changes run on the loop thread. Screens register in a map keyed by
 * screen code; changeScreen only records a target, and the loop does the swap.
 */
package app.logic;

import app.framework.MainWindow;
import app.io.Mouse;
import app.logic.screen.GameScreen;
import app.logic.screen.MainScreen;
import app.logic.screen.ShowScreen;
import app.ui.ShowObject;
import app.ui.dialogs.Dialog;
import app.ui.dialogs.DialogManager;
import app.ui.dialogs.LiBaoDialog;
import app.util.ShowUtil;
import app.util.T;

import com.moreheat.game.Buy;
import com.moreheat.socket.Configure;
import com.moreheat.socket.Game;
import com.moreheat.socket.TT;

import java.util.HashMap;
import java.util.Map;

import platform.uibase.CanvasImpl;
import platform.uibase.GraphicsWrap;

public class Application implements Runnable{

	/**
	 * Controls the loop; startAppThread sets it, stopAppThread clears it, and the loop thread
	 * reads it on every pass.
	 */
	private boolean bolApplicationRunning;
	public static Application instance;
	private Thread t;
	/**
	 * Screen registry keyed by screen code; registeScreen ignores a second screen with the same
	 * code.
	 */
	Map<Integer, ShowScreen> screens = new HashMap<Integer, ShowScreen>();
	private int cureentScreenCode;
	/**
	 * -1 means no switch is pending; any other value is acted on near the end of the next loop
	 * pass.
	 */
	private int nextScreenCode;
	private ShowScreen curScreen;
	private Mouse mouse;
	private boolean bolPressing;
	private boolean bolReleseing;
	private int storeReleaseX;
	private int storeReleaseY;
	private int storePressX;
	private int storePressY;
	/**
	 * Set by ShowScreen.pointerReleased; the loop calls performClick once and clears it, so the
	 * click runs after all pointer handling for that pass.
	 */
	public static ShowObject onClickView;
	private boolean bolDraging;
	private int storeDragX;
	private int storeDragY;
	
	public  int getCureentScreenCode() {
		return cureentScreenCode;
	}

	public  void setCureentScreenCode(int cureentScreenCode) {
		this.cureentScreenCode = cureentScreenCode;
	}

	public  ShowScreen getCurScreen() {
		return curScreen;
	}

	/**
	 * instance must be set before init, because screen constructors register themselves through
	 * Application.instance in initGUI.
	 */
	public Application(){
		instance=this;
		init();		
	}
	
	public void init(){
		storeReleaseX = -1;
		storeReleaseY = -1;
		// Makes the first loop pass call onResume on the first screen.
		this.bolHasChangeScreen=true;
		T.DEBUG("play times:"+Configure.playTimes);
		//init first screen
		ShowScreen firstScreen=null;
		// Choice of first screen, for example playTimes 7 gives MainScreen and playTimes 6 gives
		// GameScreen.
		if(Configure.playTimes>6){
			firstScreen = new MainScreen();
		}else{
			firstScreen = new GameScreen();
		}
		this.nextScreenCode = -1;
		cureentScreenCode = firstScreen.getScreenCode();
		curScreen=firstScreen;	
		
		if(cureentScreenCode == ShowScreen.SCREEN_GAME){
			LiBaoDialog.libaoType = 1;
			if(Configure.playTimes == 0){
				Buy.buy(1);
			}else{
				// Math.random()*100 cast to int is 0..99, and %3 gives 0..2; for example 0.57
				// gives 57, then 0, then Buy.buy(3).
				int random = (int) (Math.random()*100)%3;
				Buy.buy(random + 3);//随机弹3,4,5宝箱
			}
		}
		
		mouse = new Mouse();
	}

	@Override
	public void run() {
		while (bolApplicationRunning) {
			long startTime = System.currentTimeMillis();
			T.intRunCounting++;
			// Screen logic is paused while any dialog is shown.
			if (!DialogManager.hasDialog()) {
				this.curScreen.refresh();
			}
			// Skips the repaint when a paint is already in progress or Game.bolOutScreen is set.
			if(!Game.bolOutScreen&&!MainWindow.instance.isDoPainting()){
				MainWindow.instance.repaint();
			}
			// Press, drag and release are replayed in that order, with a repaint after each one
			// that sets ShowUtil.bolNeedRefreshUI.
			excutePointPressed();
			if(ShowUtil.bolNeedRefreshUI){
				MainWindow.instance.repaint();
				ShowUtil.bolNeedRefreshUI = false;
			}
			excutePointDraged();
			if(ShowUtil.bolNeedRefreshUI){
				MainWindow.instance.repaint();
				ShowUtil.bolNeedRefreshUI = false;
			}
			excutePointRelease();
			if(ShowUtil.bolNeedRefreshUI){
				MainWindow.instance.repaint();
				ShowUtil.bolNeedRefreshUI = false;
			}
			if(onClickView != null){
				onClickView.performClick();
				onClickView = null;
			}
			if(ShowUtil.bolNeedRefreshUI){
				MainWindow.instance.repaint();
				ShowUtil.bolNeedRefreshUI = false;
			}
			// Runs on the pass after a switch, once that pass's input has been handled.
			if(bolHasChangeScreen){
				bolHasChangeScreen = false;
				curScreen.onResume();
			}

			if (nextScreenCode != -1) {
				ShowScreen ns = this.screens.get(this.nextScreenCode);
				if (ns != null) {
					// Recording the old code lets backShowScreen return to it; the old screen's
					// release may unregister it, as MainScreen does.
					ns.lastScreenCode = cureentScreenCode;
					this.cureentScreenCode = this.nextScreenCode;
					this.nextScreenCode = -1;
					this.curScreen.release();
					this.curScreen = ns;
					this.bolHasChangeScreen=true;
					if(cureentScreenCode == ShowScreen.SCREEN_GAME){
						LiBaoDialog.libaoType = 1;
						if(Configure.playTimes == 0){
							Buy.buy(1);
						}else{
							int random = (int) (Math.random()*100)%3;
							Buy.buy(random + 3);//随机弹3,4,5宝箱
						}
					}
				} else {
					// The unknown code is logged and dropped so it is not retried on every pass.
					TT.error("未注册的屏幕" + this.nextScreenCode);
					this.nextScreenCode = -1;
				}
			}
			long handlerTime = System.currentTimeMillis() - startTime;
			// Frame pacing, for example 20 ms of work sleeps 50 ms; work over 70 ms sleeps only 5
			// ms before the next pass.
			int sleepTime = 70;
			if (handlerTime > sleepTime) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			try {
				Thread.sleep(sleepTime  - handlerTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * start application
	 */
	public void startAppThread() {
		// A second call while running does nothing, so only one loop thread is started.
		if (!bolApplicationRunning) {
			bolApplicationRunning = true;
			t=new Thread(this);
			t.start();
		}
	}
	/**
	 * Needs startAppThread first, because t is only assigned there.
	 */
	public void join() throws InterruptedException {
		t.join();
	}
	public void stopAppThread() {
		// The loop exits after its current pass; the helper thread sleeps in 500 ms steps for as
		// long as the flag stays false.
		bolApplicationRunning = false;
		new Thread() {
			@Override
			public void run() {
				while (!bolApplicationRunning ) {
					TT.myDelay(500);
				}
			}
		}.start();
	}
	/**
	 * regist screen,screencode must not be same or else ignore
	 */
	public void registeScreen(ShowScreen screen){
		// The first screen registered for a code is kept.
		if(!bolHasScreen(screen.getScreenCode())){
			screens.put(screen.getScreenCode(), screen);	
		}
	}
	/**
	 * remove screen
	 */
	public void unregisteScreen(int screenCode){
		screens.remove(screenCode);
	}
	/**
	 * 
	 * @param screencode
	 * @return true if screen is found,else false
	 */
	public boolean bolHasScreen(int screencode){
		return screens.containsKey(screencode);
	}
	/**
	 * 
	 * @param screencode
	 * @return screen if found or null
	 */
	public ShowScreen getScreen(int screencode) {
		return screens.get(screencode);
	}

	/**
	 * change show screen
	 */
	public void changeScreen(int targetScreenCode) {
		// A request for the current screen is ignored, and a later request in the same pass
		// replaces an earlier one.
		if(this.cureentScreenCode != targetScreenCode)
			this.nextScreenCode = targetScreenCode;
	}

	/**
	 * draw screen
	 * @param gw 
	 */
	public void drawScreen(GraphicsWrap gw) {
		CanvasImpl.setFontSize(gw, CanvasImpl.gameFont);
		// An open dialog is drawn over the dialog background instead of the screen; the screen's
		// front layer is still drawn afterwards.
		Dialog dialog=DialogManager.getTopDialog();
		if(dialog!=null){
			CanvasImpl.drawImage(gw, DialogManager.imgBackground, 0, 0);
			dialog.drawScreen(gw);
		} else {
			// Drawing errors are printed so that one bad frame does not end the paint.
			try {
				curScreen.drawScreen(gw);
			} catch (Throwable e) {
				e.printStackTrace();
			} 
		}
		drawScreenFront(gw);
	}
	/**
	 * draw screen front
	 * @param gw 
	 */
	public void drawScreenFront(GraphicsWrap gw){
		if(curScreen !=null){
			curScreen.drawScreenFront(gw);
		}
	}
	boolean bolHasChangeScreen;
	public void backShowScreen() {
		// lastScreenCode 0 means none was recorded, so back does nothing; a previous screen that
		// is no longer registered falls back to the main screen.
		if(curScreen.lastScreenCode !=0){
			ShowScreen preScreen = this.screens.get(curScreen.lastScreenCode);
			if(preScreen!=null){
				changeScreen(preScreen.getScreenCode());
			} else {
				changeScreen(ShowScreen.SCREEN_MAIN);
			}
		}
		
	}
	
	public void pointerPressed(int x, int y) {
		// A press is dropped while an earlier press or release is still unconsumed or a screen
		// switch is pending.
		if(!bolPressing && !bolReleseing && nextScreenCode == -1){
			bolPressing = true;
			// Converts device coordinates to design coordinates, for example x 960 with scaleX 2.0
			// gives 480.
			storePressX = (int) (x/T.scaleX);
			storePressY = (int) (y/T.scaleY);
		}
	}
	
	private void excutePointPressed() {
		if(bolPressing){
			// Mouse sees the press first, then the top dialog, or else the current screen.
			mouse.pointerPressed(storePressX, storePressY);
			try {
				Dialog dialog=DialogManager.getTopDialog();
				if(dialog!=null){
					dialog.pointerPressed(storePressX,storePressY);
				}else
					curScreen.pointerPressed(storePressX, storePressY);
			} catch (Throwable e) {
				e.printStackTrace();
			} 
			// Cleared only after dispatch, so the next press can be stored.
			storePressX = -1;
			storePressY = -1;
			bolPressing = false;
		}
	}
	public void pointerDragged(int x, int y) {
		// Drags are not gated, so only the last drag position of a pass is dispatched.
		storeDragX = (int) (x/T.scaleX);
		storeDragY = (int) (y/T.scaleY);
		bolDraging = true;
	}
	
	private void excutePointDraged() {
		if(bolDraging){ 
			mouse.pointerDragged(storeDragX, storeDragY);
			try {
				Dialog dialog=DialogManager.getTopDialog();
				if(dialog!=null){
					dialog.pointerDragged(storeDragX,storeDragY);
				}else
					curScreen.pointerDragged(storeDragX, storeDragY);
			} catch (Throwable e) {
				TT.error(e);
			} 
			bolDraging = false;
		}
	}
	public void pointerReleased(int x, int y) {
		// Only the first release before the loop consumes it is kept; later ones are dropped.
		if(!bolReleseing){
			bolReleseing = true;
			storeReleaseX = (int) (x/T.scaleX);
			storeReleaseY = (int) (y/T.scaleY);
		}
	}
	
	private void excutePointRelease() {
		if(bolReleseing){
			mouse.pointerReleased(storeReleaseX, storeReleaseY);
			Dialog dialog=DialogManager.getTopDialog();
			if(dialog!=null){
				dialog.pointerReleased(storeReleaseX,storeReleaseY);
			}else
				curScreen.pointerReleased(storeReleaseX, storeReleaseY);
			storeReleaseX = -1;
			storeReleaseY = -1;
			bolReleseing = false;
		}
	}

	public void interuptThread() {
		// The loop catches InterruptedException from its sleeps and prints it, so the interrupt
		// only cuts the current sleep short.
		t.interrupt();
	}

	
}
