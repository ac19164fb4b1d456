/*
 * Plays a short bundled beep sound, and optionally vibrates, each time playBeepAndVibrate is
 * called. Each call builds a new MediaPlayer from a raw resource, starts it at low volume, and
 * leaves the completion and error listeners to free it. The constructor ties the activity's volume
 * keys to the music stream and keeps the application context for loading the resource and reaching
 * the vibrator service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.zxing.client.android.R;

import java.io.IOException;

public final class BeepManager {
   private final Context context;
   private boolean playBeep;
   private boolean vibrate;

   /**
    * Beep starts enabled and vibration disabled; only the beep flag has a setter here.
    */
   public BeepManager(Activity activity) {
      this.playBeep = true;
      this.vibrate = false;
      activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      // The application context is what later opens the raw resource and looks up the vibrator
      // service.
      this.context = activity.getApplicationContext();
   }

   private static void releasePlayer(final MediaPlayer mediaPlayer) {
      mediaPlayer.stop();
      mediaPlayer.reset();
      mediaPlayer.release();
   }

   /**
    * The error listener frees the failed player and returns true, which tells MediaPlayer the
    * error was handled.
    */
   private static boolean onBeepError(final MediaPlayer mediaPlayer, final int what, final int extra) {
      StringBuilder sb = new StringBuilder();
      sb.append("Failed to beep ");
      sb.append(what);
      sb.append(", ");
      sb.append(extra);
      mediaPlayer.stop();
      mediaPlayer.reset();
      mediaPlayer.release();
      return true;
   }

   /**
    * Returns the started player, or null on IOException. The descriptor is closed in finally once
    * setDataSource has read it, and prepare runs synchronously before start.
    */
   public MediaPlayer createPlayer() {
      final MediaPlayer mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build());
      mediaPlayer.setOnCompletionListener(mediaPlayer2 -> BeepManager.releasePlayer(mediaPlayer2));
      mediaPlayer.setOnErrorListener((mediaPlayer2, what, extra) -> BeepManager.onBeepError(mediaPlayer2, what, extra));
      try {
         final AssetFileDescriptor openRawResourceFd = this.context.getResources().openRawResourceFd(R.raw.zxing_beep);
         try {
            mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
         }
         finally {
            openRawResourceFd.close();
         }
         // Sets 0.1 on both channels, a tenth of full volume.
         mediaPlayer.setVolume(0.1f, 0.1f);
         mediaPlayer.prepare();
         mediaPlayer.start();
         return mediaPlayer;
      }
      catch (IOException ex) {
         // Frees the half-built player before returning null.
         mediaPlayer.reset();
         mediaPlayer.release();
         return null;
      }
   }

   /**
    * The returned player is not kept, because its completion listener releases it when the beep
    * ends.
    */
   public synchronized void playBeepAndVibrate() {
      if (this.playBeep) {
         this.createPlayer();
      }
      if (this.vibrate) {
         // The service lookup may return null, and then the 200 ms vibration is skipped.
         final Vibrator vibrator = (Vibrator)this.context.getSystemService("vibrator");
         if (vibrator != null) {
            vibrator.vibrate(200L);
         }
      }
   }

   public void setPlayBeep(final boolean playBeep) {
      this.playBeep = playBeep;
   }
}
