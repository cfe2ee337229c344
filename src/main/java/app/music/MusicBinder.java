/*
 * Carries state for MusicService, where other classes reach it as service.a to get its playback
 * holder. The constructor starts with an empty source name, ready set true and a fixed initial
 * position.
 */
package app.music;

import app.config.ConfigHolder;
import app.playback.PlayerSongStatus;
import app.storage.LazyDiskCache;

import android.content.Context;
import android.os.Binder;

public final class MusicBinder extends Binder {
   public PlayerSongStatus playback;
   public boolean released;
   public LazyDiskCache callbackHolder;
   public boolean paused;
   public final Context context;
   public String sourceName;
   public long position;
   public boolean ready;

   public MusicBinder(Context context) {
      super();
      this.context = context;
      new ConfigHolder();
      this.sourceName = "";
      this.position = 536870912L;
      this.ready = true;
   }
}
