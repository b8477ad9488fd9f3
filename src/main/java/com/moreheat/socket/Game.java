/*
 * Starts the program: main loads saved data, builds the Application, counts and saves one more
 * start, then opens the window on the Swing thread and starts the app thread. Closing saves and
 * exits, and bolOutScreen tracks minimising.
 */
package com.moreheat.socket;

import app.framework.MainWindow;
import app.logic.Application;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the game: loads the saved data, counts the start and opens the window.
 */
public class Game {
	public static Game instance;
	public static boolean bolOutScreen;

	public static void main(String[] args) {
		instance = new Game();
		Configure.loadGameData();
		new Application();
		// The count is raised after new Application(), so the Application sees only earlier
		// starts, which is 0 on a first run.
		Configure.playTimes++;
		Configure.saveGameData();
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Game");
			MainWindow.instance = new MainWindow();
			frame.add(MainWindow.instance);
			frame.pack();
			// Leaves closing to windowClosing, which saves before exiting.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					instance.forceExit();
				}

				@Override
				public void windowIconified(WindowEvent e) {
					bolOutScreen = true;
				}

				@Override
				public void windowDeiconified(WindowEvent e) {
					bolOutScreen = false;
				}
			});
			frame.setVisible(true);
			Application.instance.startAppThread();
		});
	}

	public void forceExit() {
		Configure.saveGameData();
		System.exit(0);
	}
}
