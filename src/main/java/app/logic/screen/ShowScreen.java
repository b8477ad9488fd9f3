package app.logic.screen;

import app.io.TouchListener;
import app.logic.Application;
import app.ui.ShowObject;
import app.ui.UIView;
import app.util.ShowUtil;

import java.util.List;

import org.json.JSONObject;

import platform.uibase.GraphicsWrap;

public abstract class ShowScreen implements ShowObject.OnClickListener, TouchListener {

	public static int SCREEN_LOADING = 1;
	public static int SCREEN_MAIN = 2;
	public static int SCREEN_GAME = 3;
	public static int SCREEN_PAY = 4;
	/**
	 * 0 means no previous screen; Application sets it on each switch.
	 */
	public int lastScreenCode;

	protected int screenCode;
	protected String uiFileName;
	protected List<ShowObject> views;
	protected UIView uiView;
	protected ShowObject touchedView;
	public UIView getUiView() {
		return uiView;
	}

	/**
	 * Registers this screen, so screenCode must be set before this is called.
	 */
	protected void initGUI() {
		JSONObject jsonUIFile = ShowUtil.readUIFileToJSONO(uiFileName);
		views = ShowUtil.makeViews(jsonUIFile);
		uiView = new UIView();
		uiView.setViews(views);
		//此处添加到屏幕集合中
		Application.instance.registeScreen(this);
	}

	protected void makeViews() {
		// Set before the views are made.
		ShowUtil.uiRoot = uiView;
		for (ShowObject so : views) {
			so.makeView();
		}
	}
	/**
	 * for update data or resume to show,or else not to use it for best efficiency
	 * @param name
	 */
	public void makeViewShowObject(String name) {
		ShowUtil.makeView(uiView.findShowObject(name));
	}
	public void drawScreen(GraphicsWrap gw){
		for(ShowObject so :views){
			so.show(gw);
		}
	}
	/**
	 * execute when refresh screen 
	 */
	public abstract void refresh();
	/**
	 * execute when draw current screen front
	 * @param ge
	 */
	public void drawScreenFront(GraphicsWrap ge){
		
	}
	/**
	 * execute when release screen
	 */
	public abstract void release();
	/**
	 * execute when resume screen
	 */
	public void onResume(){
		
	}
	public int getScreenCode() {
		return screenCode;
	}

	@Override
	public void pointerPressed(int x, int y) {
		// The hit view is kept so drag and release go to the same view.
		touchedView = uiView.checkTouch(x,y);
		if (touchedView != null) {
			if (touchedView.touchListener != null)
				touchedView.touchListener.pointerPressed(x, y);// fire touch event
			touchedView.touchEvent(true);// fire down
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (touchedView != null) {
			if (touchedView.touchListener != null)
				touchedView.touchListener.pointerReleased(x, y);// fire touch event
			// The click runs later in the application loop, after release handling.
			Application.onClickView = touchedView;
			touchedView.touchEvent(false);// up
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		if (touchedView != null) {
			if (touchedView.touchListener != null)
				touchedView.touchListener.pointerDragged(x, y);// fire touch
			// Dragging off the view cancels it, so a following release does not click.
			if(touchedView!=uiView.checkTouch(x,y)){
				touchedView.touchEvent(false);// up
				touchedView = null;				
			}
		}
	}
	/**
	 * override when need
	 * by default goes back to the last screen
	 */
	public void pressBack() {
		Application.instance.backShowScreen();
	}
	
	public void whenPayBack(boolean b){
		
	}
}
