/*
 * Tests of the favourites screen ShoucangUI and of MessageStore: listing, storing an id once, the
 * row dialog's tag, forward, copy, remove and close actions, confirming before a delete, saved
 * marks feeding SearchUI, and an empty store. Every store() call opens a new MessageStore on the
 * application's database, so rows saved through one are seen by the screens and by
 * ServerTestBase.fromStore.
 */
package com.sms.weiyouni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FavouritesTest extends ServerTestBase {
	private static final String BIRTHDAY = "生日快乐!愿你每天都有好心情,笑容常在。";

	private static MessageStore store() {
		MessageStore store = new MessageStore();
		store.openDatabase(RuntimeEnvironment.getApplication());
		return store;
	}

	private static void saveTwo() {
		// The two phrases separate their tags with "|" and with ","; the marks test below shows
		// each one contributes only its first tag.
		store().saveMessage("1001", "生日|祝福", BIRTHDAY);
		store().saveMessage("1017", "笑话,开心", "我减肥成功了");
	}

	@Test
	public void listShowsSavedPhrasesAndReloadsOnReturn() throws Exception {
		ActivityController<ShoucangUI> controller = Robolectric.buildActivity(ShoucangUI.class).setup();
		ShoucangUI ui = controller.get();
		// Lets the background load post its empty result before the empty-list text is read.
		waitFor(() -> true);
		assertEquals("您还没有收藏短语.", text(content(ui), R.id.centertext));
		saveTwo();
		// Pausing and resuming reloads from the store, so the two saves made after setup appear
		// without restarting the screen.
		controller.pause().resume();
		waitFor(() -> ids(ui).equals("1001 1017"));
		assertEquals(View.VISIBLE, ui.findViewById(R.id.layoutlist).getVisibility());
	}

	@Test
	public void samePhraseIdIsStoredOnce() {
		// A new id returns a positive count. Saving the same id again returns 0 and adds nothing,
		// so one row remains.
		assertTrue(store().saveMessage("1001", "生日", BIRTHDAY) > 0);
		assertEquals(0, store().saveMessage("1001", "生日", BIRTHDAY));
		assertEquals(1, storedMessages().length);
	}

	@Test
	public void dialogShowsTagsAndForwardCopyRemoveClose() throws Exception {
		saveTwo();
		// A third phrase with seven tags, used at the end to check that the dialog shows only six.
		store().saveMessage("1041", "祝福|春节|新年|团圆|平安|吉祥|拜年", "新年好");
		ShoucangUI ui = start(ShoucangUI.class, null);
		// A tap and a long press must open the same dialog. Here the second tag, colortextmark1,
		// only closes it, unlike on the phrase screens, where a tag loads phrases.
		for (boolean longPress : new boolean[] { false, true }) {
			tapRow(list(ui), 0, longPress);
			Dialog dialog = ShadowDialog.getLatestDialog();
			View view = dialog.getWindow().getDecorView();
			assertTrue(dialog.isShowing());
			// The tags of 1001, split on "|", fill two slots. Unused slots add nothing to
			// visibleTexts.
			assertEquals("[" + BIRTHDAY + "][标签:][生日][祝福][转发][复制][移除][关闭]", visibleTexts(view));
			click(view, R.id.colortextmark1);
			assertFalse(dialog.isShowing());
		}
		tapRow(list(ui), 0, false);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnzhuanfa);
		Intent sms = shadowOf(ui).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(BIRTHDAY, sms.getStringExtra("sms_body"));
		tapRow(list(ui), 1, false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Row 1 is 1017, so its phrase must reach the clipboard and the dialog must close
		// afterwards.
		click(dialog.getWindow().getDecorView(), R.id.btnfuzhi);
		ClipboardManager clipboard = (ClipboardManager) ui.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("我减肥成功了", clipboard.getText().toString());
		assertFalse(dialog.isShowing());
		tapRow(list(ui), 1, false);
		dialog = ShadowDialog.getLatestDialog();
		click(dialog.getWindow().getDecorView(), R.id.buttonclose);
		assertFalse(dialog.isShowing());
		tapRow(list(ui), 2, false);
		assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(PhraseScreensTest.SIX_TAGS));
	}

	@Test
	public void removeAsksThenDeletesOrKeeps() throws Exception {
		saveTwo();
		ShoucangUI ui = start(ShoucangUI.class, null);
		// The first round declines, so the row must survive it; the second confirms and deletes.
		// The toast is read only after both rounds.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			tapRow(list(ui), 0, false);
			Dialog dialog = ShadowDialog.getLatestDialog();
			click(dialog.getWindow().getDecorView(), R.id.btnshoucang);
			assertFalse(dialog.isShowing());
			AlertDialog ask = latestAlert();
			assertEquals("是否从收藏列表删除该条短语吗?", message(ask));
			ask.getButton(button).performClick();
			waitFor(() -> true);
		}
		// After a decline and a confirm, only 1001 is gone, from both the list and the store.
		assertEquals("短语删除成功.", latestToast());
		assertEquals("1017", ids(ui));
		assertEquals(1, storedMessages().length);
		assertEquals("1017", storedMessages()[0][0]);
	}

	@Test
	public void savedMarksShowOnSearchAndSearchTheirFirstTag() throws Exception {
		saveTwo();
		store().saveMessage("1027", "元旦", "元旦快乐!");
		store().saveMessage("1019", "情话", "你是我今天见过最好看的风景。");
		store().saveMessage("1021", "表白", "我喜欢你");
		store().saveMessage("1025", "圣诞", "圣诞快乐!");
		SearchUI ui = startSearch();
		// The marks panel lists the first tag of each saved phrase in save order: 生日 from "生日|祝福",
		// 笑话 from "笑话,开心", then the four single-tag phrases.
		assertTrue(visibleTexts((View) ui.findViewById(R.id.lettertext0).getParent().getParent())
				.endsWith("[我的收藏标签][生日][笑话][元旦][情话][表白][圣诞]"));
		// Clicking the first mark runs a server search for that tag. It must give the same ids as
		// typing that word in PhraseScreensTest.
		click(content(ui), R.id.lettertext1);
		waitFor(() -> ids(ui).equals("1009 1014 1015 1016 1017 1018 1033"));
		click(content(ui), R.id.lettertext2);
		waitFor(() -> ids(ui).equals("1027 1028"));
	}

	@Test
	public void emptyStoreLoadsNullAndDeletesNothing() {
		// With nothing saved, both loads post null rather than an empty array, and deleting an
		// unknown id affects 0 rows.
		assertNull(fromStore(true));
		assertNull(storedMessages());
		assertEquals(0, store().deleteMessage("1001"));
	}
}
