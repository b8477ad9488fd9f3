package app.ui.dialogs;

import app.logic.screen.ShowScreen;
import app.ui.ShowObject;
import app.ui.UIView;
import app.util.ShowUtil;

/**
 * A popup with its own layout, drawn and touched as a screen while it is on top.
 */
public class Dialog extends ShowScreen {

	public void setUiFileName(String name) {
		this.uiFileName = name;
	}

	/**
	 * Reads the layout and puts the dialog on top, in place of registering a screen.
	 */
	@Override
	public void initGUI() {
		views = ShowUtil.makeViews(ShowUtil.readUIFileToJSONO(uiFileName));
		uiView = new UIView();
		uiView.setViews(views);
		DialogManager.showDialog(this);
	}

	@Override
	public void refresh() {
	}

	@Override
	public void release() {
	}

	@Override
	public void onClick(ShowObject v) {
	}
}
