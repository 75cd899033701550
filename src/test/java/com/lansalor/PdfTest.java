/*
 * Checks each way a PDF is opened: the catalogue button on main, filtered category and result
 * rows, the result screen's last row, and a .pdf link inside a web screen. assertPdfOpened waits
 * for the next started activity. It then expects an ACTION_VIEW intent of type application/pdf
 * that points at the file saved under ChianGuarduianPDF on external storage, and it checks that
 * the saved bytes contain the expected text.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import com.lansalor.utils.Constant;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PdfTest extends AppTestBase {
	@Test
	public void catalogueButtonDownloadsAndOpensThePdf() throws Exception {
		row(0).findViewById(R.id.browser_btn).performClick();
		assertPdfOpened("spring-catalogue.pdf", "Spring Sale Catalogue");
	}

	@Test
	public void filteredCategoryRowsCatalogueButtonOpensItsPdf() throws Exception {
		openListScreen(R.id.left_menu_china_btn);
		((EditText) screen().findViewById(R.id.etFilter)).setText("Chinese");
		row(0).findViewById(R.id.browser_btn).performClick();
		assertPdfOpened("spring-catalogue.pdf", "Spring Sale Catalogue");
	}

	@Test
	public void resultScreensLastRowOpensTheResultPdf() throws Exception {
		openListScreen(R.id.right_menu_china_btn);
		// The last row of the result list is the row for the whole-results PDF.
		tapRow(list().getCount() - 1);
		assertPdfOpened("results.pdf", "Auction Results");
	}

	@Test
	public void resultRowsCatalogueButtonOpensItsPdf() throws Exception {
		openListScreen(R.id.right_menu_china_btn);
		row(0).findViewById(R.id.browser_btn).performClick();
		assertPdfOpened("autumn-catalogue.pdf", "Autumn Sale Catalogue");
	}

	@Test
	public void pdfLinkInAWebScreenOpensThePdf() throws Exception {
		tapRow(0);
		WebView web = screen().findViewById(R.id.content_wv);
		// A true return means the WebView does not load the PDF itself; the file is saved and
		// handed to a viewer instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Constant.SERVER + "/files/results.pdf"));
		assertPdfOpened("results.pdf", "Auction Results");
	}

	@Test
	public void withoutAPdfAppTheUserIsTold() throws Exception {
		// checkActivities(true) makes startActivity fail when no activity matches the intent, as
		// on a device with no PDF viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row(0).findViewById(R.id.browser_btn).performClick();
		idleUntil(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().startsWith("No Application"));
		assertEquals("Warning / No Application available to view PDF", dialogText());
		// The file is still saved before the viewer is looked for, and isShow is false afterwards.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ChianGuarduianPDF/" + "spring-catalogue.pdf").exists());
		assertEquals(false, activity.isShow);
	}

	private void assertPdfOpened(String name, String content) throws Exception {
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = nextIntent();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/pdf", intent.getType());
		File file = new File(Environment.getExternalStorageDirectory(), "ChianGuarduianPDF/" + name);
		assertEquals(file.getPath(), intent.getData().getPath());
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(content));
	}
}
