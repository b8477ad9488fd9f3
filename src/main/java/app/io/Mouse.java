package app.io;

/**
 * The last pointer position and whether it is down.
 */
public class Mouse implements TouchListener {
	public int x;
	public int y;
	public boolean bolDown;

	@Override
	public void pointerPressed(int x, int y) {
		this.x = x;
		this.y = y;
		bolDown = true;
	}

	@Override
	public void pointerReleased(int x, int y) {
		this.x = x;
		this.y = y;
		bolDown = false;
	}

	@Override
	public void pointerDragged(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
