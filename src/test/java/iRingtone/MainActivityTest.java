package iRingtone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitra.godring.R;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.RingtoneAdapter;
import unnamed.RingtoneAdapter.RingtoneViewHolder;
import unnamed.Song;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainActivity.player = new MediaPlayer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private RingtoneViewHolder row(int position) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return (RingtoneViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void assertLook(int position, boolean playing) {
        RingtoneViewHolder row = row(position);
        assertEquals(playing ? R.drawable.ic_stop : R.drawable.ic_play, shadowOf(row.playButton.getDrawable()).getCreatedFromResId());
        assertEquals(playing ? View.VISIBLE : View.GONE, row.equalizerView.getVisibility());
        assertEquals(playing ? View.GONE : View.VISIBLE, row.moreButton.getVisibility());
    }

    private void choose(int option) {
        row(0).rowLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void assertDefaultTone(int type) throws IOException {
        byte[] tone = activity.getResources().openRawResource(R.raw.aredwarpalo).readAllBytes();
        assertArrayEquals(tone, activity.getContentResolver()
                .openInputStream(RingtoneManager.getActualDefaultRingtoneUri(activity, type)).readAllBytes());
    }

    private void setWriteSettings(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    @Test
    public void launchListsEachSeededSongOnce() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Song> songs = ((RingtoneAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).songs;
        Set<String> titles = new HashSet<>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        assertEquals(62, songs.size());
        assertEquals(62, titles.size());
        assertTrue(titles.contains("Yashomati Maiya"));
        assertEquals("Are Dwar Palo", row(0).titleView.getText().toString());
        assertLook(0, false);
    }

    @Test
    public void playSwitchesRowsAndTappingThePlayingRowStopsIt() {
        row(0).playButton.performClick();
        MediaPlayer first = MainActivity.player;
        assertTrue(first.isPlaying());
        assertLook(0, true);
        assertLook(1, false);

        row(1).playButton.performClick();
        assertNotSame(first, MainActivity.player);
        assertTrue(MainActivity.player.isPlaying());
        assertEquals("baankebiharikidekh.mp3", RingtoneAdapter.playingSong);
        assertLook(0, false);
        assertLook(1, true);

        row(1).playButton.performClick();
        assertFalse(MainActivity.player.isPlaying());
        assertLook(1, false);
    }

    @Test
    public void toneThatPlaysToItsEndReturnsItsRowToIdle() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        row(0).playButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MainActivity.player.isPlaying());
        assertLook(0, false);
    }

    @Test
    public void leavingThePagePausesThePreview() {
        row(0).playButton.performClick();
        controller.pause().stop();
        assertFalse(MainActivity.player.isPlaying());
        assertEquals("", RingtoneAdapter.playingSong);
    }

    @Test
    public void withTheGrantEachOptionSetsThatDefaultTone() throws IOException {
        int[][] options = {
                {R.id.relativeViewRingtone, RingtoneManager.TYPE_RINGTONE},
                {R.id.relativeViewAlaram, RingtoneManager.TYPE_ALARM},
                {R.id.relativeViewNotification, RingtoneManager.TYPE_NOTIFICATION}};
        for (int[] option : options) {
            row(0).playButton.performClick();
            choose(option[0]);
            assertFalse(MainActivity.player.isPlaying());
            assertDefaultTone(option[1]);
        }
        assertEquals(activity.getString(R.string.tone_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheGrantOkOpensSettingsAndTheReturnWithItFinishes() throws IOException {
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        choose(R.id.relativeViewAlaram);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.getAction());
        assertEquals(3, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));

        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertDefaultTone(RingtoneManager.TYPE_ALARM);
    }

    @Test
    public void withoutTheGrantCancelChangesNothing() {
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        choose(R.id.relativeViewRingtone);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void contactAndShareStopThePreviewAndCloseTheDialog() {
        for (int option : new int[] {R.id.relativeViewContact, R.id.relativeViewShare}) {
            row(0).playButton.performClick();
            choose(option);
            assertFalse(MainActivity.player.isPlaying());
            assertLook(0, false);
        }
    }
}
