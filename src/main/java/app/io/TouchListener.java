/*
 * Receives the position of each pointer press, release and drag.
 */
package app.io;

public interface TouchListener {
	void pointerPressed(int x, int y);

	void pointerReleased(int x, int y);

	void pointerDragged(int x, int y);
}
