/*
 * Robolectric tests that drive the riddles app as a user would: start the home activity from the
 * launcher intent, tap a view, take the intent that tap started, build the target activity from
 * it, then check views, toasts and the database. The helpers chain this way: startHome, tap, open
 * and openList move between screens, row builds list rows from the live adapter, and chosen
 * unwraps share choosers. Expected riddles are read through DataBaseHelper, so the assertions
 * follow the bundled database rather than fixed texts.
 */
package com.meltetor.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RiddlesAppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The launch intent is passed so the activity sees what a launcher would send; setup() runs
	 * create, start, resume and visible before returning.
	 */
	private MainActivity startHome() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Taps a view and returns the intent that the tap started. */
	private Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns from the queue, or gives null if
		// nothing was started, so each tap is checked on its own.
		return shadowOf(app).getNextStartedActivity();
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// Checks that the intent targets the expected screen before building that screen from it,
		// extras included.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private ShowRiddles openList(int homeButton) {
		MainActivity home = startHome();
		return open(ShowRiddles.class, tap(home, homeButton));
	}

	private View row(ShowRiddles list, int position) {
		ListView lv = list.findViewById(R.id.lvRiddles);
		// Builds a fresh row from the adapter with no recycled view, so clicks on it run the
		// adapter's own listeners even though the row is not on screen.
		return lv.getAdapter().getView(position, null, lv);
	}

	private Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	private File database() {
		return app.getDatabasePath(DataBaseHelper.DBNAME);
	}

	@Test
	public void firstStartCopiesDatabaseAndSetsFontsAndBanner() throws Exception {
		// Robolectric gives each test a fresh data directory, so the first start always finds no
		// database.
		assertFalse(database().exists());
		MainActivity home = startHome();
		try (InputStream asset = app.getAssets().open(DataBaseHelper.DBNAME)) {
			// The copy must be byte for byte the asset of the same name.
			assertTrue(Arrays.equals(asset.readAllBytes(), Files.readAllBytes(database().toPath())));
		}
		Typeface font = ((TextView) home.findViewById(R.id.tv1)).getTypeface();
		// The custom font must be applied, and the same one used on tv1 and tv7.
		assertNotEquals(Typeface.DEFAULT, font);
		assertEquals(font, ((TextView) home.findViewById(R.id.tv7)).getTypeface());
		LinearLayout banner = home.findViewById(R.id.banner_container);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	/** Fails the asset read, as a read error during the copy does. */
	public static class FailingCopy extends MainActivity {
		@Override
		public AssetManager getAssets() {
			throw new IllegalStateException("read error");
		}
	}

	@Test
	public void failedCopyOnOlderDeviceLeavesNoEmptyDatabase() {
		int sdk = Build.VERSION.SDK_INT;
		// Forces API 27 for this one start, and the finally block restores SDK_INT because the
		// static field would otherwise carry over. setup() must not throw, so the activity has to
		// handle the failed read itself.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
		try {
			Robolectric.buildActivity(FailingCopy.class).setup();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		startHome();
		// A normal start after the failure must still find the full database, four logical
		// riddles, not an empty file left by the failed copy.
		assertEquals(4, new DataBaseHelper(app).getRiddlesByType("logical").size());
	}

	@Test
	public void laterStartKeepsDatabaseAndUpgradeCopiesItAfresh() {
		startHome();
		new DataBaseHelper(app).setFaverte(1, "yes");
		startHome();
		// A favourite survives a restart, so the existing database is kept.
		assertEquals(1, new DataBaseHelper(app).getFavorites().size());

		// A stored version of 0 makes the next start copy the asset again, which clears the
		// favourite, and store version 1.
		Global.setAppVer(app, 0);
		startHome();
		assertEquals(0, new DataBaseHelper(app).getFavorites().size());
		assertEquals(1, Global.getAppVer(app));
	}

	@Test
	public void eachCategoryListsOnlyItsRiddles() {
		int[] buttons = {R.id.rl1, R.id.rl2, R.id.rl3};
		// Buttons and types pair by index: rl1 lists "who am i?", rl2 "logical", rl3 "brain
		// teasers".
		String[] types = {"who am i?", "logical", "brain teasers"};
		for (int i = 0; i < buttons.length; i++) {
			ShowRiddles list = openList(buttons[i]);
			List<Riddle> expected = new DataBaseHelper(app).getRiddlesByType(types[i]);
			assertEquals(4, expected.size());
			assertEquals(expected.size(), ((ListView) list.findViewById(R.id.lvRiddles)).getAdapter().getCount());
			for (int p = 0; p < expected.size(); p++)
				assertEquals(expected.get(p).getQuestion(), ((TextView) row(list, p).findViewById(R.id.textView1)).getText().toString());
			assertEquals(View.INVISIBLE, list.findViewById(R.id.rlNotFound).getVisibility());
		}
	}

	@Test
	public void heartTogglesFavouriteAndFavouritesScreenFollows() {
		View row = row(openList(R.id.rl2), 0);
		Riddle riddle = new DataBaseHelper(app).getRiddlesByType("logical").get(0);
		// The row was built before the favourites list opened, and it is clicked again below to
		// check that the toggle works both ways.
		row.findViewById(R.id.rlHearts).performClick();
		assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.like, shadowOf(row.findViewById(R.id.ivHeart).getBackground()).getCreatedFromResId());

		ShowRiddles favourites = openList(R.id.rl4);
		assertEquals(View.INVISIBLE, favourites.findViewById(R.id.rlNotFound).getVisibility());
		// With one favourite, it is the only row, at position 0.
		assertEquals(riddle.getQuestion(), ((TextView) row(favourites, 0).findViewById(R.id.textView1)).getText().toString());

		row.findViewById(R.id.rlHearts).performClick();
		assertEquals("Deleted From Favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.normal, shadowOf(row.findViewById(R.id.ivHeart).getBackground()).getCreatedFromResId());
		// Once the last favourite is removed, the not-found panel shows.
		assertEquals(View.VISIBLE, openList(R.id.rl4).findViewById(R.id.rlNotFound).getVisibility());
	}

	@Test
	public void answerOpensAfterInterstitialClosesThenAtOnce() {
		ShowRiddles list = openList(R.id.rl3);
		List<Riddle> riddles = new DataBaseHelper(app).getRiddlesByType("brain teasers");

		row(list, 1).findViewById(R.id.rlAnswer).performClick();
		// Nothing starts yet. Both InterstitialAd classes post their closed callback to the main
		// looper, so the answer screen opens only when idle() runs that callback.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		ShowAnswer answer = open(ShowAnswer.class, shadowOf(app).getNextStartedActivity());
		assertEquals(riddles.get(1).getQuestion(), ((TextView) answer.findViewById(R.id.tvQuestion)).getText().toString());
		assertEquals("Answer: " + riddles.get(1).getAnswer(), ((TextView) answer.findViewById(R.id.tvAns)).getText().toString());
		assertTrue(((LinearLayout) answer.findViewById(R.id.banner_container_show_ans)).getChildAt(0) instanceof AdView);

		// The first show cleared the loaded flag, so a second show does nothing; the test expects
		// the answer to open at once, with no idle().
		row(list, 2).findViewById(R.id.rlAnswer).performClick();
		answer = open(ShowAnswer.class, shadowOf(app).getNextStartedActivity());
		assertEquals("Answer: " + riddles.get(2).getAnswer(), ((TextView) answer.findViewById(R.id.tvAns)).getText().toString());
	}

	@Test
	public void shareRiddleSendsItsQuestion() {
		ShowRiddles list = openList(R.id.rl1);
		String question = new DataBaseHelper(app).getRiddlesByType("who am i?").get(0).getQuestion();
		row(list, 0).findViewById(R.id.rlShare).performClick();
		assertTrue(chosen(shadowOf(app).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT).contains(question));
	}

	@Test
	public void shareAndRateUseTheStoreLink() {
		MainActivity home = startHome();
		String link = "http://play.google.com/store/apps/details?id=com.meltetor.riddles";
		assertTrue(chosen(tap(home, R.id.rl6)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
		Intent rate = tap(home, R.id.rl5);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.meltetor.riddles", rate.getDataString());

		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. Only the web link is made resolvable, so the market intent
		// fails and the tap must fall back to the web link.
		shadowOf(app).checkActivities(true);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), new ResolveInfo());
		assertEquals(link, tap(home, R.id.rl5).getDataString());
	}

	@Test
	public void pageLinkOpensAppWhenInstalledElseWebPage() {
		MainActivity home = startHome();
		// Without the package com.facebook.katana, the page opens as an https web address; once
		// installed, an fb address is used.
		assertEquals("https", tap(home, R.id.rl7).getData().getScheme());
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(app.getPackageManager()).installPackage(facebook);
		assertEquals("fb", tap(home, R.id.rl7).getData().getScheme());
	}

	@Test
	public void backFinishesEachScreenWithTransition() {
		Activity[] screens = {startHome(), openList(R.id.rl1),
				Robolectric.buildActivity(ShowAnswer.class).setup().get()};
		for (Activity screen : screens) {
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			assertEquals(R.anim.right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void listWithoutTypeShowsErrorAndCloses() {
		startHome();
		// Clearing Global.type after the home start makes the list open with no category, which
		// must show a toast and finish the screen.
		Global.type = null;
		ShowRiddles list = Robolectric.buildActivity(ShowRiddles.class).setup().get();
		assertEquals("Error Occurs", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}
}
