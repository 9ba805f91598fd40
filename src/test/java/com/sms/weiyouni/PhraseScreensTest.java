/*
 * Tests the three phrase-list screens, ContentUI, SearchUI and RandomUI, against SmsServer. They
 * cover first and next pages, the row dialog's forward, copy, save and tag actions, failure text,
 * search input, RandomUI's starting key, and the parse and split helpers. Many tests repeat the
 * same steps on all three screens from birthdayScreens and put the screen's class in the message,
 * so a failure names the screen that behaved differently.
 */
package com.sms.weiyouni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.net.ContentFetchThread;
import com.common.util.AppUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class PhraseScreensTest extends ServerTestBase {
	private static final String FAILED = "抱歉,短语内容获取失败.";
	/**
	 * The ten ids of the first 生日 page; the next page adds 1011 to 1013.
	 */
	private static final String FIRST_BIRTHDAY = "1001 1002 1003 1004 1005 1006 1007 1008 1009 1010";
	/** A phrase's first six tags, as the dialog shows them: it has six slots. */
	static final String SIX_TAGS = "[标签:][祝福][春节][新年][团圆][平安][吉祥][转发]";
	private static final String PHRASE_1001 = "生日快乐!愿你每天都有好心情,笑容常在。";

	/**
	 * Types the word and presses the search button. Results arrive later, so callers wait on ids.
	 */
	private static SearchUI search(SearchUI ui, String word) throws InterruptedException {
		((EditText) ui.findViewById(R.id.searshedit)).setText(word);
		click(content(ui), R.id.searsh_button);
		return ui;
	}

	/** The three phrase screens, each showing the first page of 生日 as a user gets there. */
	private List<Activity> birthdayScreens() throws InterruptedException {
		// Topic 13 of tab 0, a search and a mark lookup for 生日 must all reach FIRST_BIRTHDAY.
		ContentUI content = openTopic(0, 13);
		SearchUI search = search(startSearch(), "生日");
		RandomUI random = start(RandomUI.class, null);
		// RandomUI first loads a random key. Waiting until that load ends, shown or failed, keeps
		// its reply from overwriting the 生日 rows requested next.
		waitFor(() -> random.progressBar.getVisibility() == View.GONE || random.listLayout.getVisibility() == View.VISIBLE);
		random.searchByMark("生日");
		List<Activity> screens = Arrays.asList(content, search, random);
		waitFor(() -> screens.stream().allMatch(s -> ids(s).equals(FIRST_BIRTHDAY)));
		return screens;
	}

	private static Dialog openRow(Activity screen, int row, boolean longPress) {
		tapRow(list(screen), row, longPress);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void topicShowsItsFirstPage() throws Exception {
		ContentUI ui = openTopic(0, 13);
		waitFor(() -> ids(ui).equals(FIRST_BIRTHDAY));
		assertEquals(View.VISIBLE, ui.findViewById(R.id.layoutlist).getVisibility());
		assertTrue(visibleTexts(list(ui)).startsWith("[" + PHRASE_1001 + "]"));
	}

	@Test
	public void topicWithNothingOrServerDownSaysSo() throws Exception {
		// Topic 2 of tab 0 gets no phrases from the server, so it shows the failure text, just as
		// a stopped server does.
		ContentUI empty = openTopic(0, 2);
		waitFor(() -> FAILED.equals(text(content(empty), R.id.centertext)));
		server.stop();
		ContentUI down = openTopic(0, 13);
		waitFor(() -> FAILED.equals(text(content(down), R.id.centertext)));
		assertEquals(View.GONE, down.findViewById(R.id.ProgressBar02).getVisibility());
	}

	@Test
	public void footerLoadsTheNextPageBelow() throws Exception {
		// The footer shows its loading text on click and returns to its normal text after the
		// reply. The next page is appended after the first ten rows.
		for (Activity screen : birthdayScreens()) {
			Button footer = (Button) list(screen).findViewById(R.id.sms_button);
			footer.performClick();
			assertEquals("正在获取短语...", footer.getText().toString());
			waitFor(() -> ids(screen).equals(FIRST_BIRTHDAY + " 1011 1012 1013"));
			assertEquals(screen.getClass() + " footer", "获取更多短语", footer.getText().toString());
		}
	}

	@Test
	public void rowOpensDialogWithPhraseAndTagsAndCloses() throws Exception {
		for (Activity screen : birthdayScreens()) {
			// A tap and a long press open the same dialog, and the first two tags of 1001 fill the
			// first two tag views.
			for (boolean longPress : new boolean[] { false, true }) {
				Dialog dialog = openRow(screen, 0, longPress);
				assertTrue(screen.getClass() + " dialog", dialog.isShowing());
				assertEquals(PHRASE_1001, text(dialog.getWindow().getDecorView(), R.id.msgtext));
				TextView first = (TextView) dialog.findViewById(R.id.colortextmark);
				TextView second = (TextView) dialog.findViewById(R.id.colortextmark1);
				assertEquals("生日", first.getText().toString());
				assertEquals("祝福", second.getText().toString());
				assertEquals(View.VISIBLE, second.getVisibility());
				click(dialog.getWindow().getDecorView(), R.id.buttonclose);
				assertFalse(dialog.isShowing());
			}
		}
	}

	@Test
	public void forwardOpensSmsComposerWithThePhrase() throws Exception {
		for (Activity screen : birthdayScreens()) {
			click(openRow(screen, 0, false).getWindow().getDecorView(), R.id.btnzhuanfa);
			Intent sms = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_SENDTO, sms.getAction());
			assertEquals("smsto:", sms.getData().toString());
			assertEquals(PHRASE_1001, sms.getStringExtra("sms_body"));
		}
	}

	@Test
	public void copyPutsThePhraseOnTheClipboard() throws Exception {
		for (Activity screen : birthdayScreens()) {
			ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
			// Clearing the clipboard first makes the assert prove that this copy wrote it.
			clipboard.setText("");
			// Row 1 is 1002, whose phrase is expected on the clipboard.
			Dialog dialog = openRow(screen, 1, false);
			click(dialog.getWindow().getDecorView(), R.id.btnfuzhi);
			assertEquals("又长了一岁,愿你越活越年轻,越活越精彩。", clipboard.getText().toString());
			assertEquals("短语内容复制成功，您可以粘贴发送给您的好友啦.", latestToast());
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void saveStoresThePhrase() throws Exception {
		// Screen i saves its row i, so one phrase from each screen is stored: 1001, 1002 and 1003
		// in that order.
		String[] rows = { "1001", "1002", "1003" };
		List<Activity> screens = birthdayScreens();
		for (int i = 0; i < screens.size(); i++) {
			click(openRow(screens.get(i), i, false).getWindow().getDecorView(), R.id.btnshoucang);
			assertEquals("短语收藏成功.", latestToast());
		}
		String[][] stored = storedMessages();
		assertEquals(3, stored.length);
		for (int i = 0; i < 3; i++) {
			assertEquals(rows[i], stored[i][0]);
		}
		// Tags are stored as the server sent them, and 1003's tags use a comma.
		assertEquals("生日,开心", stored[2][1]);
	}

	@Test
	public void tagInTheDialogLoadsItsPhrases() throws Exception {
		for (Activity screen : birthdayScreens()) {
			Dialog dialog = openRow(screen, 0, false);
			// The second tag, 祝福, closes the dialog and loads that tag's phrases in place of the
			// current list.
			dialog.findViewById(R.id.colortextmark1).performClick();
			assertFalse(dialog.isShowing());
			waitFor(() -> ids(screen).contains("1038"));
			assertEquals(screen.getClass() + " rows", "1001 1004 1012 1026 1028 1030 1038 1041", ids(screen));
			// Row 7 is 1041, which has seven tags. The dialog must still open and show only the
			// first six.
			Dialog sevenTags = openRow(screen, 7, false);
			assertTrue(screen.getClass() + " seven tags", sevenTags.isShowing());
			assertTrue(visibleTexts(sevenTags.getWindow().getDecorView()).contains(SIX_TAGS));
			if (screen instanceof ContentUI) {
				// ContentUI also takes the tag as its title.
				assertEquals("祝福", text(content(screen), R.id.lettertext));
			}
		}
	}

	@Test
	public void topicTagWithServerDownShowsFailureNotOldRows() throws Exception {
		ContentUI ui = openTopic(0, 13);
		waitFor(() -> ids(ui).equals(FIRST_BIRTHDAY));
		Dialog dialog = openRow(ui, 0, false);
		// The server stops after the dialog has opened, so the tag request fails. The old rows
		// must be cleared and the list hidden.
		server.stop();
		dialog.findViewById(R.id.colortextmark1).performClick();
		waitFor(() -> FAILED.equals(text(content(ui), R.id.centertext)));
		assertEquals("", ids(ui));
		assertEquals(View.GONE, ui.findViewById(R.id.layoutlist).getVisibility());
	}

	@Test
	public void searchByTypedWordHotWordAndNewSearchReplaces() throws Exception {
		SearchUI ui = startSearch();
		// An empty search starts nothing: the hot-word panel stays visible and keyword stays
		// empty.
		search(ui, "");
		assertEquals(View.VISIBLE, ui.findViewById(R.id.layoutscroolview).getVisibility());
		assertEquals("", ui.keyword);
		search(ui, "生日");
		waitFor(() -> ids(ui).equals(FIRST_BIRTHDAY));
		// A second search replaces the first result instead of appending to it.
		search(ui, "情话");
		waitFor(() -> ids(ui).equals("1019 1020 1040"));
		// A hot word's click copies the word into the edit box and searches for it.
		click(content(ui), R.id.letterhot12);
		assertEquals("笑话", ((EditText) ui.findViewById(R.id.searshedit)).getText().toString());
		waitFor(() -> ids(ui).equals("1009 1014 1015 1016 1017 1018 1033"));
	}

	@Test
	public void randomOpensOnATopicKeyAndShowsItsPhrases() throws Exception {
		RandomUI ui = start(RandomUI.class, null);
		// keyword is kept URL-encoded. Once decoded, it must appear in one of ContentUI's five key
		// lists.
		String key = URLDecoder.decode(ui.keyword, "UTF-8");
		List<String> keys = new java.util.ArrayList<String>();
		for (String[] tab : new String[][] { ContentUI.festivalKeys, ContentUI.greetingKeys, ContentUI.jokeKeys,
				ContentUI.loveKeys, ContentUI.lifeKeys }) {
			keys.addAll(Arrays.asList(tab));
		}
		assertTrue(key, keys.contains(key));
		// Because the key is random, the expected rows are fetched straight from the server with a
		// page-1, ten-row query and parsed the same way.
		InputStream in = new URL(server.url() + "MarkCont.asp?mark=" + ui.keyword + "&pagtotal=10&pags=1").openStream();
		String[][] expected = ContentFetchThread.parse(new String(in.readAllBytes(), "UTF-8"), "mark", "id", "mar", "con");
		StringBuilder sb = new StringBuilder();
		for (String[] row : expected) {
			sb.append(row[0]).append(' ');
		}
		String want = sb.toString().trim();
		// An empty expected page passes only once the failure text shows, which proves the load
		// finished rather than never started.
		waitFor(() -> ids(ui).equals(want) && (want.length() > 0 || FAILED.equals(text(content(ui), R.id.centertext))));
	}

	@Test
	public void parseReadsRowsFieldsAndNothing() {
		// The second mark has no mar, so that field comes back as an empty string. Empty and null
		// input both give zero rows.
		String text = "<mark><id>7</id><mar>a|b</mar><con>hi</con></mark><mark><id>8</id><con>yo</con></mark>";
		String[][] rows = ContentFetchThread.parse(text, "mark", "id", "mar", "con");
		assertArrayEquals(new String[] { "7", "a|b", "hi" }, rows[0]);
		assertArrayEquals(new String[] { "8", "", "yo" }, rows[1]);
		assertEquals(2, rows.length);
		assertEquals(0, ContentFetchThread.parse("", "mark", "id", "mar", "con").length);
		assertEquals(0, ContentFetchThread.parse(null, "mark", "id", "mar", "con").length);
	}

	@Test
	public void splitTakesTheSeparatorLiterally() {
		// The separator is matched as plain text, so "|" and "." are not special. Text without the
		// separator comes back whole.
		assertArrayEquals(new String[] { "生日", "祝福", "健康" }, AppUtil.split("生日|祝福|健康", "|"));
		assertArrayEquals(new String[] { "a.b", "c" }, AppUtil.split("a.b,c", ","));
		assertArrayEquals(new String[] { "a,b" }, AppUtil.split("a,b", "|"));
	}
}
