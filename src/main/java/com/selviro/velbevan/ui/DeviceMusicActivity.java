/*
 * Inflates the device music layout, checks that each of its 36 required views exists, and builds a
 * DeviceMusicViewBinding from the root view alone. initData, initViews and initListeners are
 * empty, so the screen only shows its layout.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import bindings.DeviceMusicViewBinding;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public class DeviceMusicActivity extends BaseActivity<DeviceMusicViewBinding> {

	@Override
	public final ViewBinding createBinding() {

		// Inflated with no parent and attachToRoot false, so the root view is returned detached
		// and becomes the binding's root.
		View view = getLayoutInflater().inflate(R.layout.activity_device_music, null, false);
		// id always holds the view being checked, so the exception names the first missing one; if
		// iv_ota is missing, id is R.id.iv_ota and no later view is checked.
		int id = R.id.cl_battery;
		// Each check only tests that the view exists and keeps no reference to it; views are
		// checked in a fixed order, one nested level per view.
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.cl_battery) != null) {
		id = R.id.iv_arrow;
		if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow) != null) {
		id = R.id.iv_device_image;
		if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_image) != null) {
		id = R.id.iv_device_neme;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.iv_device_neme) != null) {
		id = R.id.iv_find;
		if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_find) != null) {
		id = R.id.iv_ota;
		if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_ota) != null) {
		id = R.id.iv_settings;
		if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_settings) != null) {
		id = R.id.ll_ai;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_ai) != null) {
		id = R.id.ll_audio_decoding;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_audio_decoding) != null) {
		id = R.id.ll_battery_case;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_battery_case) != null) {
		id = R.id.ll_battery_left;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_battery_left) != null) {
		id = R.id.ll_battery_right;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_battery_right) != null) {
		id = R.id.ll_eq_custom;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_eq_custom) != null) {
		id = R.id.ll_eq_preinstall;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_eq_preinstall) != null) {
		id = R.id.ll_eq_setting;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_eq_setting) != null) {
		id = R.id.ll_eq_square;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_eq_square) != null) {
		id = R.id.ll_game_mode;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_game_mode) != null) {
		id = R.id.ll_key;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_key) != null) {
		id = R.id.ll_more;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_more) != null) {
		id = R.id.ll_Ota;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_Ota) != null) {
		id = R.id.ll_restore_device;
		if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_restore_device) != null) {
		id = R.id.pb_battery_case;
		if ((ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_battery_case) != null) {
		id = R.id.pb_battery_left;
		if ((ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_battery_left) != null) {
		id = R.id.pb_battery_right;
		if ((ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_battery_right) != null) {
		id = R.id.sw_audio_decoding;
		if ((Switch) ViewFinder.findChildViewById(view, R.id.sw_audio_decoding) != null) {
		id = R.id.sw_game_mode;
		if ((Switch) ViewFinder.findChildViewById(view, R.id.sw_game_mode) != null) {
		id = R.id.title_bar;
		if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
		id = R.id.tv_battery_case;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_battery_case) != null) {
		id = R.id.tv_battery_left;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_battery_left) != null) {
		id = R.id.tv_battery_right;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_battery_right) != null) {
		id = R.id.tv_case;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_case) != null) {
		id = R.id.tv_device_name;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_device_name) != null) {
		id = R.id.tv_eq_adjust;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_adjust) != null) {
		id = R.id.tv_left;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_left) != null) {
		id = R.id.tv_name;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_name) != null) {
		id = R.id.tv_right;
		if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_right) != null) {
			// Reached only when all 36 lookups succeed; the binding receives just the root
			// ConstraintLayout.
			return new DeviceMusicViewBinding((ConstraintLayout) view);
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		// getResourceName gives the full "package:type/entry" name of the first missing view.
		String resourceName = view.getResources().getResourceName(id);
		// A layout edit that removes or renames any checked id fails here, when the binding is
		// built.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Empty: no intent extras are read and no data is loaded for this screen.
	 */
	@Override
	public final void initData() {

	}

	/**
	 * Empty: no view is set up beyond what the layout itself declares.
	 */
	@Override
	public final void initViews() {


	}

	/**
	 * Empty: no click or switch listener is attached, so none of the checked views react to input
	 * from this class.
	 */
	@Override
	public final void initListeners() {

	}
}
