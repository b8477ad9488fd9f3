package app.logic.screen;

import app.logic.Application;
import app.ui.ShowObject;

public class GameScreen extends ShowScreen {

	public GameScreen() {
		this.screenCode = SCREEN_GAME;
		this.uiFileName = "game";
		initGUI();
		makeViews();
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
	}

	/**
	 * MainScreen unregisters itself when left, so a new one is made to go back to.
	 */
	@Override
	public void pressBack() {
		Application.instance.changeScreen(new MainScreen().getScreenCode());
	}
}
