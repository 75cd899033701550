/*
 * Checks two Common helpers under an xhdpi screen: converting dp to pixels, and reading a JSON
 * string where a JSON null and an absent key both give an empty string.
 */
package com.lansalor.utils;

import static org.junit.Assert.assertEquals;

import com.lansalor.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "xhdpi")
public class CommonTest extends AppTestBase {
	@Test
	public void convertDpToPixelsMultipliesByDensity() {
		// At xhdpi the density is 2.0, so 100 dp gives 200 px.
		assertEquals(200, Common.convertDpToPixels(100));
	}

	@Test
	public void getStringByJSONGivesEmptyForMissingAndNull() throws Exception {
		// catalogue_pdf holds an explicit JSON null, which must read as empty, just as the absent
		// image key does.
		JSONObject row = new JSONObject("{\"catalogue_pdf\": null, \"title\": \"Jade\"}");
		assertEquals("", Common.getStringByJSON(row, "catalogue_pdf"));
		assertEquals("", Common.getStringByJSON(row, "image"));
		assertEquals("Jade", Common.getStringByJSON(row, "title"));
	}
}
