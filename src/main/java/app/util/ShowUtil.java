/*
 * Turns layout files into views. readUIFileToJSONO parses ui/<name>.json as UTF-8 JSON, and
 * makeViews builds one ImageView per entry, whose image is loaded later by makeView.
 * bolNeedRefreshUI is shared UI state and is set by ShowObject.touchEvent.
 */
package app.util;

import app.ui.ImageView;
import app.ui.ShowObject;
import app.ui.UIView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowUtil {
	public static UIView uiRoot;
	public static boolean bolNeedRefreshUI;

	/**
	 * Reads the layout ui/&lt;name&gt;.json from the classpath.
	 */
	public static JSONObject readUIFileToJSONO(String name) {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream in = ShowUtil.class.getResourceAsStream("/ui/" + name + ".json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A read failure becomes unchecked, so callers such as Dialog.initGUI need no throws
			// clause.
			throw new IllegalStateException("layout " + name, e);
		}
	}

	/**
	 * One ImageView per entry of "views": name, x, y, w, h and an optional image file.
	 */
	public static List<ShowObject> makeViews(JSONObject json) {
		List<ShowObject> views = new ArrayList<ShowObject>();
		JSONArray array = json.getJSONArray("views");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			ImageView v = new ImageView();
			v.strName = o.getString("name");
			v.x = o.getInt("x");
			v.y = o.getInt("y");
			v.w = o.getInt("w");
			v.h = o.getInt("h");
			// With null as the default, an entry without "img" leaves the view without an image,
			// so it draws nothing.
			v.setImage(o.optString("img", null));
			views.add(v);
		}
		return views;
	}

	public static void makeView(ShowObject view) {
		view.makeView();
	}
}
