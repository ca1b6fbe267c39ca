package unnamed;

import iRingtone.MainActivity;

/**
 * Stops the preview on behalf of the options dialog, giving up the adapter's audio focus, so that
 * every row shows idle again.
 */
public class PlaybackHelper {

    public RingtoneAdapter adapter;

    public PlaybackHelper(RingtoneAdapter adapter) {
        this.adapter = adapter;
    }

    public void stopSong() {
        if (MainActivity.player.isPlaying()) {
            MainActivity.player.stop();
            adapter.audioManager.abandonAudioFocusRequest(adapter.focusRequest);
        }
        adapter.activity.refreshPlayer();
    }
}
