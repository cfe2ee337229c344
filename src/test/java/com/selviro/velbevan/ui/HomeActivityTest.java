/*
 * Drives HomeActivity through its three bottom-navigation tabs against a BackendStubServer started
 * for each test with an account already logged in. The one test grants Bluetooth and location
 * permissions and turns on the adapter and GPS provider before the screen is built. It then checks
 * the tabs in order: the device tab, whose add row starts DeviceScanActivity; the activity tab,
 * whose white-noise list fills from the server; and the mine tab, which shows the user and its
 * menu rows.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Home with its three tabs: devices (add one), discovery (white noise from the server), mine (the user). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set in startApp and stopped in stopServer, so each test runs against its own server.
     */
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        // The server is started before logIn, and the mine tab later expects this account's
        // nickname and AccountHarness.PHONE.
        AccountHarness.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void threeTabsShowTheirContent() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted, with the adapter and GPS provider enabled, before HomeActivity is built so its
        // setup already sees them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result is discarded here; the same call is read again after the add-row tap to name
        // the screen that tap started.
        AccountHarness.lastScreen();

        // setup() takes the activity through create, start and resume, and idle then runs the work
        // it posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHarness.idle();
        // The device tab is the one checked when the screen first opens.
        assertTrue(home.binding.bottomNavigationView.getMenu().findItem(R.id.menu_device).isChecked());
        assertEquals(home.getString(R.string.ml_headline), label(home.deviceFragment.binding.llAddDevice));
        home.deviceFragment.binding.llAddDevice.performClick();
        assertEquals(DeviceScanActivity.class.getName(), AccountHarness.lastScreen());

        home.binding.bottomNavigationView.setSelectedItemId(R.id.menu_activity);
        RecyclerView noise = home.activityFragment.binding.whiteNoiseList;
        // The list fills from the server asynchronously, so the adapter is null-checked before its
        // count is read.
        AccountHarness.waitFor(() -> noise.getAdapter() != null && noise.getAdapter().getItemCount() > 0);
        // Selecting the activity menu item moves the view pager to index 1; the mine tab below is
        // index 2.
        assertEquals(1, home.binding.viewPager.getCurrentItem());

        home.binding.bottomNavigationView.setSelectedItemId(R.id.menu_ai);
        AppHarness.idle();
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        // Nickname and phone come from the logged-in session set up in startApp.
        assertEquals("Ann", home.aiFragment.binding.userIdText.getText().toString());
        assertEquals(AccountHarness.PHONE, home.aiFragment.binding.userPhoneText.getText().toString());
        assertTrue(home.aiFragment.isResumed());
        assertEquals(home.getString(R.string.screens1_about_app), label(home.aiFragment.binding.aboutAppLayout));
        assertEquals(home.getString(R.string.screens1_feedback), label(home.aiFragment.binding.feedbackLayout));
        assertEquals(home.getString(R.string.screens1_support), label(home.aiFragment.binding.storeLayout));
        assertEquals(home.getString(R.string.zln_community), label(home.aiFragment.binding.communityLayout));
        assertEquals(home.getString(R.string.zln_language_title), label(home.aiFragment.binding.languageLayout));
    }

    /** The word a tapped row shows: its first child's text. */
    private static String label(LinearLayout row) {
        // Throws ClassCastException if a row's first child is not a TextView.
        return ((TextView) row.getChildAt(0)).getText().toString();
    }
}
