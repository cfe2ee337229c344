/*
 * Pauses MusicService playback when audio is becoming noisy or the headset profile reports
 * disconnected. The constructor builds an IntentFilter for exactly those two actions and fetches
 * the default Bluetooth adapter. onReceive first reads whether playback is running and pauses only
 * if it is.
 */
package app.music;

import app.playback.PlayerSongHolder;
import app.playback.PlayerSongStatus;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.lzx.starrysky.service.MusicService;

public final class BluetoothHeadsetReceiver extends BroadcastReceiver {
   public boolean registered;
   public final MusicService service;
   public final Context context;
   public final BluetoothAdapter adapter;
   public final IntentFilter filter;

   public BluetoothHeadsetReceiver(MusicService service, Context context) {
      super();
      this.service = service;
      this.context = context;
      this.adapter = BluetoothAdapter.getDefaultAdapter();
      this.filter = new IntentFilter();
      this.filter.addAction("android.media.AUDIO_BECOMING_NOISY");
      this.filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      MusicService service = this.service;
      MusicBinder binder = service.a;
      PlayerSongStatus playback;
      Boolean playingState;
      // A missing binder or playback counts as not playing, so neither action pauses anything
      // then.
      if (binder != null && (playback = binder.playback) != null) {
         playingState = ((PlayerSongHolder) playback).isPlaying();
      } else {
         playingState = null;
      }

      boolean isPlaying;
      if (playingState != null) {
         isPlaying = playingState;
      } else {
         isPlaying = false;
      }

      String action;
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      if (action != null) {
         // The switch matches on the hash code and then confirms with equals. An action that
         // shares a hash but differs in text falls through with no effect.
         switch (action.hashCode()) {
         case -549244379:
            if (action.equals("android.media.AUDIO_BECOMING_NOISY")) {
               Log.i("StarrySky", "有线耳机插拔状态改变");
               // This only pauses; nothing in this receiver resumes playback when output changes
               // back.
               if (isPlaying) {
                  MusicBinder currentBinder = service.a;
                  if (currentBinder != null) {
                     PlayerSongStatus currentPlayback = currentBinder.playback;
                     if (currentPlayback != null) {
                        ((PlayerSongHolder) currentPlayback).pause();
                     }
                  }
               }
            }
            break;
         case 545516589:
            if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
               Log.i("StarrySky", "蓝牙耳机插拔状态改变");
               Integer headsetState = null;
               BluetoothAdapter bluetoothAdapter = this.adapter;
               if (bluetoothAdapter != null) {
                  // Profile 1 is BluetoothProfile.HEADSET. The state is queried from the adapter
                  // rather than from the intent extras. With no adapter, headsetState stays null
                  // and nothing is paused.
                  headsetState = bluetoothAdapter.getProfileConnectionState(1);
               }

               // Headset profile now disconnected
               if (headsetState != null && headsetState == 0 && isPlaying) {
                  MusicBinder currentBinder = service.a;
                  if (currentBinder != null) {
                     PlayerSongStatus currentPlayback = currentBinder.playback;
                     if (currentPlayback != null) {
                        ((PlayerSongHolder) currentPlayback).pause();
                     }
                  }
               }
            }
            break;
         }
      }

   }

}
