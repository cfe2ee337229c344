package com.bumptech.glide.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The AI part's usage reporter (Umeng events). FeatureAi sets whether reporting is on (b), the
 * Umeng app key (c) and the application context (d); callers send an event only while b is set,
 * and the methods below do the same for the events sent from several places.
 */
public final class r_2 {

    /** Whether usage events are reported. */
    public boolean b;

    /** The Umeng app key (a String). */
    public Object c;

    /** The application context the events are sent with. */
    public Object d;

    /** Image understanding used. */
    public final void B() {
        report("image_understanding_use");
    }

    /** A message sent on the AI chat screen. */
    public final void C() {
        report("ai_chat_use");
    }

    /** Conversation translation used (a recognition round started). */
    public final void D() {
        report("chat_translation_use");
    }

    /** The device activation dialog shown. */
    public final void E() {
        report("device_activation_dialog_show");
    }

    /** A device activation payment that was cancelled or failed. */
    public final void F() {
        report("device_activation_payment_fail");
    }

    /** A device activation payment that succeeded. */
    public final void G() {
        report("device_activation_payment_success");
    }

    private void report(String event) {
        // While b is unset, events are dropped rather than queued.
        if (b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            // d is cast to Context, so anything else stored there throws ClassCastException. Every
            // event carries a count of 1.
            MobclickAgent.onEventObject((Context) d, event, map);
        }
    }
}
