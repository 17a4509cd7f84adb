/*
 * Robolectric tests drive MainActivity through its real setup and options menu. They check where
 * the banner sits in free and pro modes, the emoticon export to external storage and the share
 * chooser. The AdView used here shows the ad unit id as its text once loaded and empty text after
 * destroy, so ad state is read through that text. Each test gets a fresh activity from the field
 * initialisers.
 */
package com.meldania.emoticons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Gallery;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.meldania.emoticons.admob.Banner;
import com.meldania.emoticons.constantes.Constantes;
import com.meldania.emoticons.version.TypeVersion;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit builds a new instance per test, so each test starts from an activity that is freshly
	 * created, started and resumed.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final Gallery gallery = activity.findViewById(R.id.gallery);

	private ViewGroup root() {
		// The first child of the content frame is the layout the activity set, and the order of
		// its children shows where banner and gallery sit.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private File pick(int position, int menuItem) {
		gallery.setSelection(position);
		// This returns true only when the menu handles the item, so an unhandled item fails here.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, menuItem, 0));
		// Drawable names are 1-based: position 4 maps to img_05.png and position 10 to img_11.png.
		return new File(Environment.getExternalStorageDirectory(), String.format("img_%02d.png", position + 1));
	}

	private int colour(Bitmap bitmap) {
		// The centre pixel serves as a fingerprint, enough to tell two emoticons apart.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void freeVersionShowsBannerAboveGalleryAndDestroysIt() {
		// In the free build a LinearLayout wrapping the AdView comes first, and the gallery layout
		// second.
		AdView adView = (AdView) ((LinearLayout) root().getChildAt(0)).getChildAt(0);
		assertEquals(Constantes.MY_AD_UNIT_ID, adView.getText().toString());
		assertEquals(R.id.LinearLayout1, root().getChildAt(1).getId());
		assertEquals(24, gallery.getAdapter().getCount());
		// Destroying the activity must reach the banner's destroy, which empties the text.
		controller.destroy();
		assertEquals("", adView.getText().toString());
	}

	@Test
	public void bannerLoadsAgain() {
		Banner banner = new Banner();
		// A destroyed banner asked for a new request must show the id again.
		AdView adView = (AdView) banner.cargarBanner(activity).getChildAt(0);
		banner.destroy();
		banner.newAdRequest();
		assertEquals(Constantes.MY_AD_UNIT_ID, adView.getText().toString());
	}

	/**
	 * Makes every AdView construction throw, so the activity must survive it and the gallery
	 * layout moves to index 0.
	 */
	@Implements(AdView.class)
	public static class ShadowFailingAdView {
		@Implementation
		protected void __constructor__(Activity activity, AdSize adSize, String adUnitId) {
			throw new IllegalStateException("ad library failed");
		}
	}

	/**
	 * instrumentedPackages lets Robolectric apply this shadow to the com.google.ads class.
	 */
	@Test
	@Config(shadows = ShadowFailingAdView.class, instrumentedPackages = "com.google.ads")
	public void failedBannerLeavesGallery() {
		assertEquals(R.id.LinearLayout1, root().getChildAt(0).getId());
		controller.destroy();
	}

	@Test
	public void proVersionHasNoBanner() {
		// The pro flag is static and later tests would see it, so finally resets it even when an
		// assertion fails.
		TypeVersion.bVerdsionPro = true;
		try {
			ActivityController<MainActivity> pro = Robolectric.buildActivity(MainActivity.class).setup();
			ViewGroup content = pro.get().findViewById(android.R.id.content);
			// With no banner, the gallery layout is the first child.
			assertEquals(R.id.LinearLayout1, ((ViewGroup) content.getChildAt(0)).getChildAt(0).getId());
			pro.destroy();
		} finally {
			TypeVersion.bVerdsionPro = false;
		}
	}

	@Test
	public void saveOnSdWritesEachSelectedEmoticon() {
		File fifth = pick(4, R.id.menu_savesd);
		assertEquals(fifth.getPath(), ShadowToast.getTextOfLatestToast());
		File eleventh = pick(10, R.id.menu_savesd);
		// Both files are decoded after both saves, proving the second export did not overwrite the
		// first.
		int fifthColour = colour(BitmapFactory.decodeFile(fifth.getPath()));
		int eleventhColour = colour(BitmapFactory.decodeFile(eleventh.getPath()));
		assertEquals(colour(BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_05)), fifthColour);
		assertEquals(colour(BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_11)), eleventhColour);
		// Without this, two identical images would pass both equality checks.
		assertNotEquals(fifthColour, eleventhColour);
	}

	@Test
	public void shareSendsTheSavedEmoticon() {
		File file = pick(2, R.id.menu_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The test expects R.string.txt_share to resolve to "Share".
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The shared Uri must point at exactly the file pick expects for position 2.
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(file.exists());
	}

	@Test
	public void failedSaveSharesNothing() {
		// A directory at the target path makes FileOutputStream fail, so saveOnSd toasts the error
		// instead of the path and returns null.
		File blocked = new File(Environment.getExternalStorageDirectory(), "img_01.png");
		assertTrue(blocked.mkdirs());
		pick(0, R.id.menu_share);
		assertNotEquals(blocked.getPath(), ShadowToast.getTextOfLatestToast());
		// No started activity means no chooser was launched.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void otherMenuItemFallsThrough() {
		// An item id the activity does not handle must yield false.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.txtTitulo)));
	}
}
