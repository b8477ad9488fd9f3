/*
 * Keeps the saved game values in static fields and moves them to and from the properties file
 * named by strSaveFile, which resolves against the working directory when relative. Each value is
 * stored as text under its own key, and toolNums entries are stored as tool0, tool1 and tool2,
 * indexed by RESET, HINT and ADDTIME.
 */
package com.moreheat.socket;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The saved game data, kept in a properties file.
 */
public class Configure {
	public static final int RESET = 0;
	public static final int HINT = 1;
	public static final int ADDTIME = 2;

	public static String strSaveFile = "gamedata.properties";
	public static int playTimes;
	public static int day;
	public static int dayAwards;
	public static boolean hasPaied;
	public static int[] toolNums = new int[3];

	public static void saveGameData() {
		Properties p = new Properties();
		p.setProperty("playTimes", "" + playTimes);
		p.setProperty("day", "" + day);
		p.setProperty("dayAwards", "" + dayAwards);
		p.setProperty("hasPaied", "" + hasPaied);
		for (int i = 0; i < toolNums.length; i++) {
			p.setProperty("tool" + i, "" + toolNums[i]);
		}
		try (FileOutputStream out = new FileOutputStream(strSaveFile)) {
			p.store(out, null);
		} catch (IOException e) {
			// A failed save is only reported, and the fields keep their values.
			TT.error(e);
		}
	}

	public static void loadGameData() {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(strSaveFile)) {
			p.load(in);
		} catch (IOException e) {
			// no saved data yet: the defaults below are used
		}
		// A missing key takes its default, but a key that is present and not a number makes
		// parseInt throw.
		playTimes = Integer.parseInt(p.getProperty("playTimes", "0"));
		day = Integer.parseInt(p.getProperty("day", "0"));
		dayAwards = Integer.parseInt(p.getProperty("dayAwards", "0"));
		hasPaied = Boolean.parseBoolean(p.getProperty("hasPaied", "false"));
		// Reads as many entries as the current toolNums array holds.
		for (int i = 0; i < toolNums.length; i++) {
			toolNums[i] = Integer.parseInt(p.getProperty("tool" + i, "0"));
		}
	}
}
