/*
 * Shows the game in a Swing panel. Each paint scales a copy of the Graphics from the logical
 * 480x800 screen to the panel's current size, stores that scale in T, and has Application.instance
 * draw through a GraphicsWrap. Mouse press, drag and release go to Application.instance in window
 * pixels, and Escape calls pressBack on its current screen.
 */
package app.framework;

import app.logic.Application;
import app.util.T;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import platform.uibase.GraphicsWrap;

/**
 * The game's panel: draws the 480x800 screen scaled to its size and hands on pointer and back key.
 */
public class MainWindow extends JPanel {
	public static MainWindow instance;
	/**
	 * Volatile, so a read of isDoPainting from another thread sees whether paintComponent is
	 * running.
	 */
	private volatile boolean bolDoPainting;

	public MainWindow() {
		setPreferredSize(new Dimension(480, 800));
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				Application.instance.pointerPressed(e.getX(), e.getY());
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				Application.instance.pointerDragged(e.getX(), e.getY());
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				Application.instance.pointerReleased(e.getX(), e.getY());
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component of the window has focus.
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "back");
		getActionMap().put("back", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Application.instance.getCurScreen().pressBack();
			}
		});
	}

	public boolean isDoPainting() {
		return bolDoPainting;
	}

	@Override
	protected void paintComponent(Graphics g) {
		bolDoPainting = true;
		super.paintComponent(g);
		// The copy keeps the scale off the Graphics that Swing goes on using, and it is disposed
		// after drawing.
		Graphics2D g2 = (Graphics2D) g.create();
		// This is float division, so a 960x1600 panel gives 2.0 for both factors; until the first
		// paint, both keep their initial value of 1.
		T.scaleX = getWidth() / 480f;
		T.scaleY = getHeight() / 800f;
		g2.scale(T.scaleX, T.scaleY);
		Application.instance.drawScreen(new GraphicsWrap(g2));
		g2.dispose();
		bolDoPainting = false;
	}
}
