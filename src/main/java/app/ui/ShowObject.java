/*
 * Base of layout views: subclasses load resources in makeView and draw in show, while callers send
 * clicks through performClick and pressed state through touchEvent.
 */
package app.ui;

import app.io.TouchListener;
import app.util.ShowUtil;

import platform.uibase.GraphicsWrap;

/**
 * A view of a layout: its name, position and size, and its listeners.
 */
public abstract class ShowObject {
	public interface OnClickListener {
		void onClick(ShowObject v);
	}

	public String strName;
	public int x;
	public int y;
	public int w;
	public int h;
	public TouchListener touchListener;
	protected OnClickListener onClickListener;
	protected boolean bolTouched;

	public void setOnClickListener(OnClickListener l) {
		onClickListener = l;
	}

	public void performClick() {
		if (onClickListener != null) {
			onClickListener.onClick(this);
		}
	}

	/**
	 * Only a real change of pressed state asks for a redraw, so repeated downs or ups set nothing.
	 */
	public void touchEvent(boolean down) {
		if (bolTouched != down) {
			bolTouched = down;
			ShowUtil.bolNeedRefreshUI = true;
		}
	}

	public abstract void makeView();

	public abstract void show(GraphicsWrap gw);
}
