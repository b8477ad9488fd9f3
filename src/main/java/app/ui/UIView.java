package app.ui;

import app.util.T;

import java.util.List;

/**
 * The views of one layout, in drawing order.
 */
public class UIView {
	List<ShowObject> views;

	public void setViews(List<ShowObject> views) {
		this.views = views;
	}

	public List<ShowObject> getViews() {
		return views;
	}

	public ShowObject findShowObject(String name) {
		for (ShowObject so : views) {
			if (so.strName.equals(name)) {
				return so;
			}
		}
		return null;
	}

	/**
	 * @return the topmost view under the point, or null
	 */
	public ShowObject checkTouch(int x, int y) {
		for (int i = views.size() - 1; i >= 0; i--) {
			ShowObject so = views.get(i);
			if (T.Contains(so.x, so.y, so.w, so.h, x, y)) {
				return so;
			}
		}
		return null;
	}
}
