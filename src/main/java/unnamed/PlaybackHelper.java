package unnamed;

import iRingtone.MainActivity;

/**
 * Stops the preview on behalf of the options dialog, so that every row shows idle again.
 */
public class PlaybackHelper {

    public MainActivity activity;

    public PlaybackHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void stopSong() {
        if (MainActivity.player.isPlaying()) {
            MainActivity.player.stop();
        }
        activity.refreshPlayer();
    }
}
