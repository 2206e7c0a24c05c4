/*
 * Checks that parsing template XML produces the expected Container, Grid, Text and Image models,
 * which are then read back by layout id through the LayoutControllerImpl singleton. The first test
 * reads the asset that is already parsed when the app starts. The other tests feed literal XML
 * through TemplateTestSupport.parse and read the result from the same singleton.
 * badWeightAbortsParse therefore relies on layouts held earlier, such as main, surviving a failed
 * parse.
 */
package com.jh.placerTemplateTwoStage.analytical.layout;

import static org.junit.Assert.*;

import android.widget.LinearLayout;

import com.jh.TemplateTestSupport;
import com.jh.placerTemplate.analytical.layout.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LayoutConfigLoaderTest {
	/** The asset parsed at start: layouts by id, top-level containers, nested ones, widgets. */
	@Test
	public void layoutFromAssets() {
		// main holds two top-level containers, and the first one's second element is a Grid whose
		// second child has id web, so both casts and indexes depend on the asset's order.
		ArrayList<Container> main = LayoutControllerImpl.getInstance().getLayout("main");
		assertEquals(2, main.size());
		assertEquals("MATCH_PARENT", main.get(0).width);
		assertEquals("web", ((Grid) main.get(0).elements.get(1)).elements.get(1).id);

		Container nested = (Container) LayoutControllerImpl.getInstance().getLayout("service").get(1).elements.get(2);
		assertEquals("WRAP_CONTENT", nested.width);
		// The margin is checked in pixels as 4 times the display density, with one pixel allowed
		// for rounding; at density 1.5 the expected value is 6.
		assertEquals(4 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density,
				nested.marginTop, 1);
		assertEquals(14, ((Text) nested.elements.get(0)).textSize);
	}

	/** Carousels without id and carousels or lists in a grid are dropped; blank numbers are 0. */
	@Test
	public void droppedWidgets() throws Exception {
		// Of the grid's four children only the image should remain, because the carousel with id c
		// is dropped as well for sitting inside a grid. The paddingTop of a single space must read
		// as 0.
		TemplateTestSupport.parse("<layout id=\"a\" backgroundImage=\"placer_template_icon\">"
				+ "<container position=\"top\" weight=\"1\" paddingTop=\" \">"
				+ "<widget type=\"grid\" id=\"g\" weight=\"1\" proportion=\"1\" colums=\"2\" row=\"1\">"
				+ "<widget type=\"carouselFigure\" weight=\"1\" proportion=\"1\"/>"
				+ "<widget type=\"carouselFigure\" id=\"c\" weight=\"1\" proportion=\"1\"/>"
				+ "<widget type=\"list\" id=\"l\" weight=\"1\" proportion=\"1\"/>"
				+ "<widget type=\"image\" id=\"i\" weight=\"1\" proportion=\"1\"/>"
				+ "</widget></container></layout>");
		Container top = LayoutControllerImpl.getInstance().getLayout("a").get(0);
		assertEquals(0, top.paddingTop);
		assertEquals(1, top.elements.size());
		Grid grid = (Grid) top.elements.get(0);
		assertEquals(1, grid.elements.size());
		assertTrue(grid.elements.get(0) instanceof Image);

		LinearLayout view = new LinearLayout(RuntimeEnvironment.getApplication());
		// A fresh loader should apply the backgroundImage named in the XML above as a drawable
		// resource. The Robolectric shadow reports that drawable by the resource id it was created
		// from.
		LayoutConfigLoader.newInstance().setBackGroud(view);
		assertEquals(com.jinher.commonlib.R.drawable.placer_template_icon,
				Shadows.shadowOf(view.getBackground()).getCreatedFromResId());
	}

	/** Error path: a bad weight aborts the whole parse; the next parse is not affected by it. */
	@Test
	public void badWeightAbortsParse() throws Exception {
		// The weight x is not a number, so the whole parse of layout b fails and nothing is stored
		// under b, while main, stored before, is still returned.
		TemplateTestSupport.parse("<layout id=\"b\"><container position=\"top\" weight=\"x\"/></layout>");
		assertNull(LayoutControllerImpl.getInstance().getLayout("b"));
		assertNotNull(LayoutControllerImpl.getInstance().getLayout("main"));

		// The container has no width attribute, so MATCH_PARENT is the default the parser is
		// expected to fill in.
		TemplateTestSupport.parse("<layout id=\"d\"><container position=\"top\" weight=\"1\"/></layout>");
		assertEquals("MATCH_PARENT", LayoutControllerImpl.getInstance().getLayout("d").get(0).width);
	}
}
