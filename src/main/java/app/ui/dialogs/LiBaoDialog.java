/*
 * Fills the gift dialog's slots. Each setter points the slot's view at tool<type>.png, reloads it
 * and stores an "x<count>" label, and drawScreen writes every stored label over the drawn layout.
 * The constructor reads the "libao" layout through the inherited initGUI, which also pushes the
 * dialog onto the DialogManager stack.
 */
package app.ui.dialogs;

import app.ui.ImageView;
import app.ui.ShowObject;

import platform.uibase.CanvasImpl;
import platform.uibase.GraphicsWrap;

/**
 * The gift dialog: a tool icon and its count in each of the left, middle and right slots.
 */
public class LiBaoDialog extends Dialog {
	public static int libaoType;
	private static final String[] SLOTS = { "left", "middle", "right" };
	/**
	 * A null entry marks a slot that was never set, and its label is skipped.
	 */
	private final String[] strNums = new String[SLOTS.length];

	public LiBaoDialog() {
		setUiFileName("libao");
		initGUI();
		makeViews();
	}

	public void setLeft(int toolType, int num) {
		setSlot(0, toolType, num);
	}

	public void setMiddle(int toolType, int num) {
		setSlot(1, toolType, num);
	}

	public void setRight(int toolType, int num) {
		setSlot(2, toolType, num);
	}

	private void setSlot(int slot, int toolType, int num) {
		((ImageView) uiView.findShowObject(SLOTS[slot])).setImage("tool" + toolType + ".png");
		// setImage only stores the name, and the new image is loaded when the view's makeView
		// runs.
		makeViewShowObject(SLOTS[slot]);
		strNums[slot] = "x" + num;
	}

	public void setOnClickListener(ShowObject.OnClickListener l) {
		uiView.findShowObject("libaoclose").setOnClickListener(l);
	}

	@Override
	public void drawScreen(GraphicsWrap gw) {
		super.drawScreen(gw);
		for (int i = 0; i < SLOTS.length; i++) {
			if (strNums[i] != null) {
				ShowObject so = uiView.findShowObject(SLOTS[i]);
				// The text baseline starts at the view's bottom-right corner: a 60x60 view at
				// 100,200 gets its label at 160,260.
				CanvasImpl.drawString(gw, strNums[i], so.x + so.w, so.y + so.h);
			}
		}
	}
}
