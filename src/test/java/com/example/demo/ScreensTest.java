/*
 * Checks how the screens link together under Robolectric, with no server running. The static
 * helpers, also used by ApiTest, open a fully created and resumed activity and fill a field. They
 * also click a view and return the next activity it started, or null if none, which is how tests
 * tell navigation from staying put.
 */
package com.example.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.Cashownrch1.demo.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The screens as the app joins them, with no API server behind them.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static GlobalClass app() {
		// Works only if the app's Application is GlobalClass; this is the same instance the
		// screens read and write.
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static Intent click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// Takes the intent off Robolectric's started-activities queue, so a second call returns
		// the one after it.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	@Test
	public void loginWithAnEmptyFieldToastsAndStaysPut() {
		Login login = open(Login.class);
		type(login, R.id.uid, "9000000001");
		// Only the user id is typed, so the password is empty: no screen opens and no user id is
		// stored.
		assertNull(click(login, R.id.login));
		assertEquals("Enter your user id and password", ShadowToast.getTextOfLatestToast());
		assertNull(app().getUid());
	}

	@Test
	public void loginStoresThePairAndOpensTheMenuWhoseButtonsOpenEveryScreen() throws InterruptedException {
		Login login = open(Login.class);
		type(login, R.id.uid, "9000000001");
		type(login, R.id.pwd, "1234");
		Intent menu = click(login, R.id.login);
		assertEquals(Menuu.class.getName(), menu.getComponent().getClassName());
		assertEquals("9000000001", app().getUid());
		assertEquals("1234", app().getPassword());

		Menuu menuu = Robolectric.buildActivity(Menuu.class, menu).setup().get();
		int[] buttons = { R.id.recharge, R.id.history, R.id.registration };
		List<Class<? extends Activity>> screens = Arrays.asList(Recharge.class, RHistory.class, NewRegistration.class);
		for (int i = 0; i < buttons.length; i++) {
			Intent next = click(menuu, buttons[i]);
			assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
			// Each button's intent is built into its screen, checking that the screen starts and
			// shows even with no server behind it.
			assertTrue(Robolectric.buildActivity(screens.get(i), next).setup().get().getWindow().getDecorView().isShown());
		}
		// RHistory finds no recharge yet, so it lists none once it has loaded.
		assertEquals("", ApiTest.awaitMessage());
	}

	@Test
	public void pickingAnOperatorSetsItsCodeAndOpensMobileRecharge() {
		Recharge recharge = open(Recharge.class);
		GridView grid = recharge.findViewById(R.id.gridView1);
		// There are 18 operator cells. Position 8 must set RB, which is also index 8 of
		// RechargeApi.CODES, just as ApiTest's position 1 gives RA, its index 1.
		assertEquals(18, grid.getAdapter().getCount());
		grid.performItemClick(null, 8, 8);
		assertEquals("RB", app().getRechargecode());
		assertEquals(MobileRecharge.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutStartsTheHomeScreen() {
		Recharge recharge = open(Recharge.class);
		// Clicks the options-menu item with id logout, which is expected to start a home-category
		// intent.
		shadowOf(recharge).clickMenuItem(R.id.logout);
		assertTrue(shadowOf(recharge).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void newRegistrationHomeOpensTheMenu() {
		NewRegistration registration = open(NewRegistration.class);
		assertEquals(Menuu.class.getName(), click(registration, R.id.home).getComponent().getClassName());
	}

	@Test
	public void newRegistrationToastsForEachEmptyField() {
		NewRegistration registration = open(NewRegistration.class);
		// Each row is name, mobile and the expected toast; the messages must match exactly, double
		// spaces included.
		String[][] cases = { { "", "", "Enter  your name and mobile number" }, { "", "9123456789", "Enter  your name" },
				{ "Ravi", "", "Enter a mobile number" } };
		for (String[] c : cases) {
			type(registration, R.id.ext1, c[0]);
			type(registration, R.id.ext2, c[1]);
			registration.findViewById(R.id.register).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// No dialog appears for any of the three cases.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void mobileRechargeWithAnEmptyFieldToastsAndSendsNothing() throws InterruptedException {
		MobileRecharge mobile = open(MobileRecharge.class);
		type(mobile, R.id.number, "9876543210");
		mobile.findViewById(R.id.recharge).performClick();
		assertEquals("Enter a mobile number and amount", ShadowToast.getTextOfLatestToast());
		// Waits, then runs the main looper, so any task started by the click would already have
		// shown its dialog; none may appear.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
