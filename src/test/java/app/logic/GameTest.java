/*
 * Drives the game end to end. Each test points the save file at a fresh temp path, resets shared
 * static state, builds an Application, and waits on T.intRunCounting for the loop thread before
 * checking screens, dialogs, purchase codes and saved counts. Clicks go through Application's
 * pointer methods at named views of the top dialog or the current screen. tearDown stops and joins
 * the loop thread and deletes the file.
 */
package app.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.framework.MainWindow;
import app.logic.screen.GameScreen;
import app.logic.screen.MainScreen;
import app.logic.screen.ShowScreen;
import app.ui.ShowObject;
import app.ui.dialogs.Dialog;
import app.ui.dialogs.DialogManager;
import app.ui.dialogs.LiBaoDialog;
import app.util.T;

import com.moreheat.game.Buy;
import com.moreheat.socket.Configure;
import com.moreheat.socket.TT;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameTest {
	Application app;

	@Before
	public void setUp() throws IOException {
		// The file is deleted right after it is created, so the name is unique and loadGameData
		// finds no file and uses defaults.
		File save = File.createTempFile("game", ".properties");
		save.delete();
		Configure.strSaveFile = save.getPath();
		Configure.loadGameData();
		// playTimes 7 and today's day give the main screen with no award due.
		Configure.playTimes = 7;
		Configure.day = TT.getDayOfMonth();
		// The dialog stack, scale and purchase code are static and carry over between tests, so
		// they are reset here.
		DialogManager.closeAllDialog();
		MainWindow.instance = new MainWindow();
		T.scaleX = T.scaleY = 1;
		Buy.payType = 0;
	}

	@After
	public void tearDown() throws InterruptedException {
		new File(Configure.strSaveFile).delete();
		if (app != null) {
			// The thread is stopped and then joined, so no loop thread runs into the next test.
			app.stopAppThread();
			app.join();
		}
	}

	private void start() {
		app = new Application();
		app.startAppThread();
		passes(2);
	}

	private void passes(int n) {
		// The wait ends when the counter passes end: from 10 with n=2, it waits for 13.
		int end = T.intRunCounting + n;
		waitFor(() -> T.intRunCounting > end);
	}

	private void waitFor(BooleanSupplier condition) {
		// Gives up after five seconds, polling every 10 ms.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			TT.myDelay(10);
		}
	}

	private void click(int x, int y) {
		app.pointerPressed(x, y);
		app.pointerReleased(x, y);
		passes(1);
	}

	/** clicks the middle of the named view of the top dialog, or of the screen */
	private void click(String name) {
		Dialog dialog = DialogManager.getTopDialog();
		ShowObject v = (dialog != null ? dialog : app.getCurScreen()).getUiView().findShowObject(name);
		// The halves are integers, so a view at 400,700 sized 60x41 is clicked at 430,720.
		click(v.x + v.w / 2, v.y + v.h / 2);
	}

	private boolean topHas(String name) {
		Dialog dialog = DialogManager.getTopDialog();
		// Only the top dialog is searched, never the screen.
		return dialog != null && dialog.getUiView().findShowObject(name) != null;
	}

	@Test
	public void startPicksTheFirstScreenFromPlayTimes() {
		Configure.playTimes = 0;
		// Each Application picks its first screen from playTimes as it is at construction.
		Application first = new Application();
		assertTrue(first.getCurScreen() instanceof GameScreen);
		assertEquals(1, Buy.payType);
		Configure.playTimes = 7;
		assertTrue(new Application().getCurScreen() instanceof MainScreen);
	}

	@Test
	public void mainScreenDrawsLayoutAndLeaves() {
		new Application();
		BufferedImage img = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
		// At 480x800 the scale is 1, so image pixels are layout pixels.
		MainWindow.instance.setSize(480, 800);
		MainWindow.instance.paint(img.createGraphics());
		// The mask drops the alpha byte that getRGB returns.
		assertEquals(0xE63C3C, img.getRGB(240, 420) & 0xFFFFFF);// start
		assertEquals(0xC85014, img.getRGB(167, 286) & 0xFFFFFF);// leaf f0
	}

	@Test
	public void newDayAwardIsClaimedAndHeldAtTheLastDay() {
		// Today's day of the month is at least 1, so day 0 makes an award due.
		Configure.day = 0;
		start();
		assertTrue(topHas("lingqu"));
		click("lingqu");
		assertTrue(DialogManager.getTopDialog() instanceof LiBaoDialog);
		assertEquals(2, Configure.toolNums[Configure.RESET]);
		assertEquals(1, Configure.dayAwards);
		click("libaoclose");
		assertFalse(DialogManager.hasDialog());

		// Clearing day and calling onResume re-runs the daily check without a restart; at
		// dayAwards 6 the count stays put after claiming.
		Configure.day = 0;
		Configure.dayAwards = 6;
		app.getCurScreen().onResume();
		click("lingqu");
		assertEquals(5, Configure.toolNums[Configure.ADDTIME]);
		assertEquals(6, Configure.dayAwards);
	}

	@Test
	public void startAreaStartsTheGame() {
		start();
		assertFalse(DialogManager.hasDialog());// same day: no award
		// A click away from the start area must not change screen.
		click(20, 20);
		assertTrue(app.getCurScreen() instanceof MainScreen);
		click(240, 420);
		// The switch can land some passes later, so the test waits for it.
		waitFor(() -> app.getCurScreen() instanceof GameScreen);
		assertTrue(Buy.payType >= 3 && Buy.payType <= 5);
	}

	@Test
	public void giftPurchase() {
		start();
		click("gelb");
		assertEquals(13, Buy.payType);
		assertFalse(Buy.bolPaying);
		assertFalse(DialogManager.hasDialog());

		// Calling onPayBack(true) plays a successful payment for the recorded code 13.
		Shop.onPayBack(true);
		assertTrue(Configure.hasPaied);
		assertTrue(DialogManager.getTopDialog() instanceof LiBaoDialog);
		assertEquals(2, Configure.toolNums[Configure.ADDTIME]);
		// A second success with code 3 adds 4 ADDTIME to the 2 already held.
		Buy.payType = 3;
		Shop.onPayBack(true);
		assertEquals(6, Configure.toolNums[Configure.ADDTIME]);
		assertEquals(3, Configure.toolNums[Configure.HINT]);
		assertEquals(3, Configure.toolNums[Configure.RESET]);
	}

	@Test
	public void backOnMainAsksPurchaseThenOffersQuit() {
		start();
		app.getCurScreen().pressBack();
		assertEquals(9, Buy.payType);
		assertTrue(topHas("quit_ok"));
		click("close");
		assertFalse(DialogManager.hasDialog());

		// Once paid, back skips the purchase and leaves payType at 0.
		Configure.hasPaied = true;
		Buy.payType = 0;
		app.getCurScreen().pressBack();
		assertEquals(0, Buy.payType);
		assertTrue(topHas("quit_ok"));
	}

	@Test
	public void backInGameReturnsToMain() {
		Configure.playTimes = 1;
		start();
		app.getCurScreen().pressBack();
		waitFor(() -> app.getCurScreen() instanceof MainScreen);
	}

	@Test
	public void screensAreRegisteredOncePerCode() {
		start();
		ShowScreen main = app.getCurScreen();
		app.changeScreen(ShowScreen.SCREEN_PAY);
		passes(2);
		assertSame(main, app.getCurScreen());
		// A second MainScreen does not replace the one already registered under SCREEN_MAIN.
		new MainScreen();
		assertSame(main, app.getScreen(ShowScreen.SCREEN_MAIN));
	}

	@Test
	public void input() {
		start();
		// At scale 2, the window point 800,1400 is the logical point 400,700.
		T.scaleX = T.scaleY = 2;
		click(800, 1400);// gelb at 400,700
		assertEquals(13, Buy.payType);
		T.scaleX = T.scaleY = 1;

		Configure.hasPaied = true;
		app.getCurScreen().pressBack();
		// A click on the start area under the quit dialog must not start the game.
		click(240, 420);// start area, under the dialog
		assertTrue(app.getCurScreen() instanceof MainScreen);

		ShowObject close = DialogManager.getTopDialog().getUiView().findShowObject("close");
		// A press on close that is dragged to 0,0 and released there must not count as a click.
		app.pointerPressed(close.x + 1, close.y + 1);
		passes(1);
		app.pointerDragged(0, 0);
		app.pointerReleased(0, 0);
		passes(1);
		assertTrue(topHas("quit_ok"));
	}

	@Test
	public void savedDataLoadsBack() {
		Configure.loadGameData();
		assertEquals(0, Configure.playTimes);// no file: defaults
		Configure.playTimes = 4;
		Configure.day = 9;
		Configure.dayAwards = 2;
		Configure.hasPaied = true;
		Configure.toolNums = new int[] { 1, 2, 3 };
		Configure.saveGameData();
		// The fields are cleared so the checks pass only if the values come back from the file.
		Configure.playTimes = Configure.day = Configure.dayAwards = 0;
		Configure.hasPaied = false;
		Configure.toolNums = new int[3];
		Configure.loadGameData();
		assertEquals(4, Configure.playTimes);
		assertEquals(9, Configure.day);
		assertEquals(2, Configure.dayAwards);
		assertTrue(Configure.hasPaied);
		assertEquals(3, Configure.toolNums[Configure.ADDTIME]);
	}
}
