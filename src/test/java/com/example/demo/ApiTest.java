/*
 * Drives the screens that call the API against the local RechargeApi HTTP server. Before each
 * test, the server starts with one account holding 500, and the Login screen is used so that
 * GlobalClass holds the matching pair. await and awaitMessage let the screens' background requests
 * finish before the text or dialog they produce is checked.
 */
package com.example.demo;

import static com.example.demo.ScreensTest.app;
import static com.example.demo.ScreensTest.click;
import static com.example.demo.ScreensTest.open;
import static com.example.demo.ScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.Cashownrch1.demo.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.RechargeApi;

// The screens that call the API, against the stand-in in stubs/.
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

	RechargeApi api;

	@Before
	public void startApiAndLogIn() throws Exception {
		// The password holds & and +, which reach the server intact only if each request URL
		// encodes the login.
		api = RechargeApi.start("9000000001", "pa&ss+1", 500);
		Login login = open(Login.class);
		type(login, R.id.uid, "9000000001");
		type(login, R.id.pwd, "pa&ss+1");
		click(login, R.id.login);
	}

	@After
	public void stopApi() {
		// Frees port 80 so the next test's server can bind it again.
		api.stop();
	}

	// Lets the app's AsyncTasks run until found() gives something.
	static <T> T await(Supplier<T> found) throws InterruptedException {
		// Polls every 10 ms for up to 10 seconds. The sleep lets the HTTP thread progress, idling
		// the main looper runs any posted onPostExecute, and a null from found means nothing yet.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			T t = found.get();
			if (t != null) {
				return t;
			}
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		throw new AssertionError("nothing came");
	}

	static String awaitMessage() throws InterruptedException {
		return await(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Progress dialogs and hidden dialogs are skipped. Dismissing the found dialog keeps a
			// later call from returning the same message again.
			if (dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing()) {
				return null;
			}
			dialog.dismiss();
			return shadowOf(dialog).getMessage().toString();
		});
	}

	@Test
	public void rechargeShowsTheBalance() throws InterruptedException {
		TextView balance = open(Recharge.class).findViewById(R.id.tv);
		assertEquals("Balance:500", await(() -> balance.getText().length() > 0 ? balance.getText().toString() : null));
		assertEquals("Balance:500", app().getBalance());
	}

	@Test
	public void mobileRechargeTakesTheAmountWithinTheBalanceAndTheHistoryListsIt() throws InterruptedException {
		Recharge recharge = open(Recharge.class);
		((GridView) recharge.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		MobileRecharge mobile = Robolectric.buildActivity(MobileRecharge.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
		type(mobile, R.id.number, "9876543210");
		type(mobile, R.id.amount, "900");
		mobile.findViewById(R.id.recharge).performClick();
		// 900 exceeds the balance of 500, so the server refuses it and the balance stays 500.
		assertTrue(awaitMessage().startsWith("Failure"));
		assertEquals(500, api.balance("9000000001"));

		type(mobile, R.id.amount, "120");
		mobile.findViewById(R.id.recharge).performClick();
		assertTrue(awaitMessage().startsWith("Success"));
		// The success leaves 500 - 120 = 380 on the account.
		assertEquals(380, api.balance("9000000001"));

		open(RHistory.class);
		String history = awaitMessage();
		// Grid position 1 gives provider RA. The 120 recharge is listed before the earlier 900
		// one, whose stored status is the first word of its reply, Failure.
		assertTrue(history.startsWith("Mobile Number: 9876543210\nProvider: RA\nAmount: 120\nStatus: Success\nDate: "));
		assertTrue(history.contains("Amount: 900\nStatus: Failure\n"));
	}

	@Test
	public void newRegistrationShowsTheNewUserIdAndPassword() throws InterruptedException {
		NewRegistration registration = open(NewRegistration.class);
		type(registration, R.id.ext1, "Ravi Kumar");
		type(registration, R.id.ext2, "9123456789");
		registration.findViewById(R.id.register).performClick();
		assertTrue(awaitMessage().matches("Registered Ravi Kumar: user id 9123456789 password \\d{4}"));
	}
}
