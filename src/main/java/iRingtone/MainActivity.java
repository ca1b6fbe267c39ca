package iRingtone;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.mitra.godring.R;

import unnamed.AppConfig;
import unnamed.RingtoneFragment;
import unnamed.RingtoneSetter;
import unnamed.SongRepository;

/**
 * Shows the bundled songs. The single preview player is shared by every row through the static
 * player, which is never null.
 */
public class MainActivity extends FragmentActivity {

    public static MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Seeded anew on every launch, so that no song is listed twice.
        SongRepository songRepository = new SongRepository(this);
        songRepository.deleteAll();
        songRepository.insertDefaultSongs();
        RingtoneFragment fragment = new RingtoneFragment();
        fragment.setPageIndex(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Rebinds the shown list, so that every row reflects the player.
     */
    public void refreshPlayer() {
        ((RingtoneFragment) getSupportFragmentManager().findFragmentById(R.id.container)).adapter.notifyDataSetChanged();
    }

    /**
     * Back from the write-settings screen (request code 3 of RingtoneAdapter.setAsRingtone): with
     * the grant now held, the pending assignment is finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && Settings.System.canWrite(this)) {
            new RingtoneSetter(AppConfig.pendingName, AppConfig.pendingPath, AppConfig.pendingExtra, AppConfig.pendingType, this);
        }
    }
}
