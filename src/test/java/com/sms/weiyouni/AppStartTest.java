/*
 * Robolectric tests of launch and navigation. They check the launcher screen's topic grid and
 * bottom bar, the service it asks for, every screen's bottom-bar targets and back key, and a topic
 * opening ContentUI. Each test gets a fresh SmsServer and reset statics from ServerTestBase.
 */
package com.sms.weiyouni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends ServerTestBase {

	/**
	 * Starts MainUi with the launcher's MAIN action and category. The bottom-bar test uses this
	 * only for MainUi and a plain start for the other screens.
	 */
	private static MainUi launch() throws InterruptedException {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return start(MainUi.class, intent.setClass(RuntimeEnvironment.getApplication(), MainUi.class));
	}

	@Test
	public void launcherShowsTheTopicsAndAsksForTheService() throws Exception {
		MainUi ui = launch();
		ViewGroup topics = (ViewGroup) ui.findViewById(R.id.layoutmain);
		assertEquals(20, topics.getChildCount());
		String shown = visibleTexts(topics);
		// Only the first and last topics are pinned, so the middle of the grid can change without
		// breaking the test.
		assertTrue(shown.startsWith("[圣诞][元旦][腊八][元宵]"));
		assertTrue(shown.endsWith("[不要不理我][精彩娱乐][喜结良缘][应季关怀]"));
		assertEquals("[收藏][收藏][搜索][搜索][首页][首页][随机][随机][更多][更多]",
				visibleTexts((ViewGroup) ui.findViewById(R.id.layout_call).getParent()));
		// MainUi asks for the service by action, and the test reads it from the application's
		// queue of started services.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.sms.BootService", service.getAction());
	}

	@Test
	public void bottomBarOpensEveryScreenAndBackOpensMain() throws Exception {
		// buttons[b] must open targets[b]. The first five screens line up with the buttons, so
		// button s on screen s is that screen's own tab and starts nothing. ContentUI, at index 5,
		// has no tab of its own, so all five buttons navigate away from it.
		int[] buttons = { R.id.bottom_call, R.id.bottom_contact, R.id.bottom_chat, R.id.bottom_charge,
				R.id.bottom_more };
		Class<?>[] targets = { ShoucangUI.class, SearchUI.class, MainUi.class, RandomUI.class, MoreSetUI.class };
		Class<?>[] screens = { ShoucangUI.class, SearchUI.class, MainUi.class, RandomUI.class, MoreSetUI.class,
				ContentUI.class };
		for (int s = 0; s < screens.length; s++) {
			Activity screen = screens[s] == MainUi.class ? launch()
					: start((Class<? extends Activity>) screens[s], null);
			for (int b = 0; b < buttons.length; b++) {
				click(content(screen), buttons[b]);
				Intent next = shadowOf(screen).getNextStartedActivity();
				if (b == s) {
					assertNull(screens[s] + " own tab", next);
				} else {
					assertEquals(screens[s] + " tab " + b, targets[b].getName(), next.getComponent().getClassName());
				}
			}
			if (screens[s] != MainUi.class) {
				// The back key on any screen other than MainUi must start MainUi.
				screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				assertEquals(MainUi.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void topicOpensContentUiWithItsTitle() throws Exception {
		MainUi ui = launch();
		// Clicking a topic must pass its index as the "id" extra and set the static
		// ContentUI.tabIndex. ContentUI then reads both to show the topic's title.
		ViewGroup tabTwoFirstRow = (ViewGroup) ((ViewGroup) ui.findViewById(R.id.layoutmain)).getChildAt(8);
		tabTwoFirstRow.getChildAt(2).performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(ContentUI.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("id"));
		assertEquals(2, ContentUI.tabIndex);
		assertEquals("冷笑话", text(content(start(ContentUI.class, next)), R.id.lettertext));
	}
}
