/*
 * JUnit rule and helpers for template tests: it clears cached singletons before each test, records
 * events delivered while registered, searches view trees, resets carousel state and parses layout
 * XML through a temporary file.
 */
package com.jh;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.turnview.TurnViewPic;
import com.jh.turnview.db.TurnNewsDBHelper;

import android.view.View;
import android.view.ViewGroup;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Rule: drops the template singletons holding an earlier test's context; records the events posted.
 */
public class TemplateTestSupport extends ExternalResource {
	public final List<Object> events = new ArrayList<Object>();

	public void onEventMainThread(Object e) {
		// Events are kept in arrival order; last and all read this list.
		events.add(e);
	}

	public <T> T last(Class<T> type) {
		List<T> all = all(type);
		// Returns null when no event of the type arrived.
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	public <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object e : events) {
			// isInstance also matches subclasses of the type.
			if (type.isInstance(e)) {
				found.add(type.cast(e));
			}
		}
		return found;
	}

	/** The views of the type under root, in drawing order. */
	public static <T> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first, with the root before its children, so parents come before their
		// descendants.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The first view of the type under root that shows the text. */
	public static <T extends View> T view(View root, Class<T> type, String text) {
		for (T v : views(root, type)) {
			for (android.widget.TextView t : views(v, android.widget.TextView.class)) {
				// A view matches when it, or any TextView inside it, shows exactly this text.
				if (text.equals(t.getText().toString())) {
					return v;
				}
			}
		}
		// Fails the test, naming the type and the text, when nothing matches.
		throw new AssertionError(type.getSimpleName() + " " + text);
	}

	/** Drops the carousel roots and the carousel cache database held by an earlier test. */
	public static void resetCarousel() {
		// Clearing these fields means the next use starts without the earlier test's carousel
		// state.
		ReflectionHelpers.setStaticField(TurnViewPic.class, "instance", null);
		ReflectionHelpers.setStaticField(TurnNewsDBHelper.class, "mInstance", null);
		ReflectionHelpers.setStaticField(TurnNewsDBHelper.class, "db", null);
	}

	/** Parses the layouts from a file, as a downloaded layout configuration is. */
	public static void parse(String layouts) throws Exception {
		File f = File.createTempFile("layout", ".xml");
		// The file is removed when the JVM exits.
		f.deleteOnExit();
		// The layouts are wrapped in a single layouts root element and written as UTF-8.
		Files.write(f.toPath(), ("<layouts>" + layouts + "</layouts>").getBytes("UTF-8"));
		LayoutConfigLoader.newInstance().pase(f);
	}

	@Override
	protected void before() throws Exception {
		ReflectionHelpers.setStaticField(WidgetControler.class, "instance", null);
		// MenuBinder keeps the context of its first getInstance call, so it is reset for each
		// test.
		ReflectionHelpers.setStaticField(MenuBinder.class, "instance", null);
		EventControler.getDefault().register(this);
	}

	@Override
	protected void after() {
		// Unregistering stops later tests' events from landing in this list.
		EventControler.getDefault().unregister(this);
		BackendServer.stop();
	}
}
