package app.ui.dialogs;

import app.ui.ShowObject;

import java.util.ArrayList;
import java.util.List;

import platform.uibase.ImageImpl;

/**
 * The stack of open dialogs, used from the loop thread and the paint thread.
 */
public class DialogManager {
	/** the full-screen backdrop drawn under a dialog */
	public static ImageImpl imgBackground = new ImageImpl("dialog_bg.png");
	private static final List<Dialog> dialogs = new ArrayList<Dialog>();

	static synchronized void showDialog(Dialog dialog) {
		dialogs.add(dialog);
	}

	public static synchronized boolean hasDialog() {
		return !dialogs.isEmpty();
	}

	public static synchronized Dialog getTopDialog() {
		return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
	}

	public static synchronized void closeTopDialog() {
		if (!dialogs.isEmpty()) {
			dialogs.remove(dialogs.size() - 1);
		}
	}

	public static synchronized void closeAllDialog() {
		dialogs.clear();
	}

	/**
	 * Shifts all the dialog's views so that the named one is centred on the 480x800 screen.
	 */
	public static void centerDialog(Dialog dialog, String viewName) {
		ShowObject c = dialog.getUiView().findShowObject(viewName);
		int dx = (480 - c.w) / 2 - c.x;
		int dy = (800 - c.h) / 2 - c.y;
		for (ShowObject so : dialog.getUiView().getViews()) {
			so.x += dx;
			so.y += dy;
		}
	}
}
