/*
 * Lists songs with a play/stop button each and plays the tapped song from raw resources through
 * the shared MediaPlayer in MainActivity. The static playingSong names the current file; each bind
 * compares it with the row's song to pick the playing or idle look, and every state change calls
 * notifyDataSetChanged so all rows rebind. Playback takes audio focus and gives it back on stop or
 * completion. Tapping a row opens an options dialog whose ringtone, alarm and notification entries
 * build an android.resource path and pass it to setAsRingtone, which first asks for system write
 * permission when needed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitra.godring.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import iRingtone.MainActivity;

import java.util.List;

import android.app.Dialog;
import android.widget.LinearLayout;

public class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same object as activity, kept as a Context for resources and dialogs.
     */
    public Context context;
    public List<Song> songs;

    public MainActivity activity;
    /**
     * audioManager and focusRequest are filled by requestAudioFocus and reused to abandon focus on
     * stop or completion; they stay null until playback starts from this adapter.
     */
    public AudioManager audioManager;
    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;

    /**
     * Static, so shared by every adapter instance. It holds the file name, with extension, of the
     * song last started. A stop tap sets it to null, and RingtoneFragment.onStop sets it to an
     * empty string.
     */
    public static String playingSong;
    /**
     * Built around this adapter; its stopSong runs before each options entry acts.
     */
    public PlaybackHelper playbackHelper;

    public RingtoneAdapter(MainActivity activity, List<Song> songs) {
        this.context = activity;
        this.songs = songs;
        this.activity = activity;
        playbackHelper = new PlaybackHelper(this);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Positions index straight into songs, so the list must not change without a notify call.
        final Song song = songs.get(position);
        final RingtoneViewHolder ringtoneHolder = (RingtoneViewHolder) holder;
        ringtoneHolder.song = song;
        ringtoneHolder.titleView.setText(song.title);
        // Resets the row to its idle look first, since a recycled holder may still show another
        // song's playing state.
        ringtoneHolder.equalizerView.stopBars();
        ringtoneHolder.equalizerView.setVisibility(View.GONE);
        ringtoneHolder.playButton.setImageResource(R.drawable.ic_play);
        ringtoneHolder.moreButton.setVisibility(View.VISIBLE);

        // Only the row whose file name equals playingSong while the player runs gets animated bars
        // and the stop icon, and it loses the options button.
        if (MainActivity.player.isPlaying() && playingSong.equals(song.fileName)) {
            ringtoneHolder.equalizerView.animateBars();
            ringtoneHolder.equalizerView.setVisibility(View.VISIBLE);
            ringtoneHolder.playButton.setImageResource(R.drawable.ic_stop);
            ringtoneHolder.moreButton.setVisibility(View.GONE);
        }

        ringtoneHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //If player is playing and playing the song which is clicked
                if (MainActivity.player.isPlaying() && playingSong.equals(song.fileName)) {
                    // Tapping the playing row stops it and clears playingSong, so no row matches
                    // on rebind.
                    playingSong = null;
                    MainActivity.player.stop();
                    // Gives back the focus taken in requestAudioFocus, using the same stored
                    // request object.
                    audioManager.abandonAudioFocusRequest(focusRequest);
                    ringtoneHolder.equalizerView.stopBars();
                    ringtoneHolder.equalizerView.setVisibility(View.GONE);
                    ringtoneHolder.playButton.setVisibility(View.VISIBLE);
                    ringtoneHolder.moreButton.setVisibility(View.VISIBLE);
                    ((ImageView) view).setImageResource(R.drawable.ic_play);
                    // Rebinds every row so the old playing row, wherever it is, returns to idle.
                    notifyDataSetChanged();

                } else { //If clicked on other item
                    // Set before the rebind below so the new row matches and shows the playing
                    // look.
                    playingSong = song.fileName;

                    // The old player is stopped and released before a new one replaces it, so only
                    // one MediaPlayer holds audio.
                    if (MainActivity.player != null) {
                        MainActivity.player.stop();
                        MainActivity.player.reset();
                        MainActivity.player.release();
                    }

                    // Turns the file name back into a raw resource id by dropping the extension.
                    // For example, "omgflute.mp3" becomes "omgflute", looked up as type "raw" in
                    // this package.
                    int resID = context.getResources().getIdentifier(playingSong.substring(0, playingSong.lastIndexOf('.')), "raw", context.getPackageName());
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // with no prepare call.
                    MainActivity.player = MediaPlayer.create(context, resID);
                    // Stores the new focus request in focusRequest so the stop tap and completion
                    // can abandon it.
                    requestAudioFocus();
                    MainActivity.player.start();
                    notifyDataSetChanged();
                    activity.refreshPlayer();
                    // On natural end, focus is released and rows rebind. playingSong keeps its
                    // value, but isPlaying is now false, so no row shows the playing look.
                    MainActivity.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            audioManager.abandonAudioFocusRequest(focusRequest);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // Tapping anywhere on the row opens the options dialog for this song.
        ringtoneHolder.rowLayout.setOnClickListener(new OptionsClickListener(song, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so layout params resolve.
        View itemView = inflater.inflate(R.layout.recycle_header, parent, false);

        return new RingtoneViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per inflated row; song records which song the row is currently
     * bound to.
     */
    public static class RingtoneViewHolder extends RecyclerView.ViewHolder {

        public ImageView playButton, moreButton;
        public TextView titleView;
        public EqualizerView equalizerView;
        public RelativeLayout rowLayout;
        public Song song;

        public RingtoneViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.header_title);
            rowLayout = itemView.findViewById(R.id.relativeFull);

            playButton = itemView.findViewById(R.id.btn_play);
            equalizerView = itemView.findViewById(R.id.equalizer_view);
            moreButton = itemView.findViewById(R.id.moreImg);
        }
    }

    /**
     * Builds a new options dialog on each tap. Each entry's listener keeps that dialog to dismiss
     * it and reads song from this enclosing listener.
     */
    class OptionsClickListener implements View.OnClickListener {
        public final Song song;
        public final int position;

        public OptionsClickListener(Song song, int position) {
            this.song = song;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the adapter's context, which is the MainActivity passed to the constructor.
            final Dialog dialog = new Dialog(RingtoneAdapter.this.context);
            // Hides the dialog title bar. It has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The layout must contain the five LinearLayout ids looked up below.
            dialog.setContentView(R.layout.option_d);

            LinearLayout ringtoneLinear = dialog.findViewById(R.id.relativeViewRingtone);
            LinearLayout alarmLinear = dialog.findViewById(R.id.relativeViewAlaram);
            LinearLayout notificationLinear = dialog.findViewById(R.id.relativeViewNotification);
            LinearLayout contactLinear = dialog.findViewById(R.id.relativeViewContact);
            LinearLayout shareLinear = dialog.findViewById(R.id.relativeViewShare);

            ringtoneLinear.setOnClickListener(new RingtoneOptionListener(dialog));
            alarmLinear.setOnClickListener(new AlarmOptionListener(dialog));
            notificationLinear.setOnClickListener(new NotificationOptionListener(dialog));
            contactLinear.setOnClickListener(new ContactOptionListener(dialog));
            shareLinear.setOnClickListener(new ShareOptionListener(dialog));
            dialog.show();
        }

        class RingtoneOptionListener implements View.OnClickListener {

            private final Dialog dialog;

            public RingtoneOptionListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                final String packageName = context.getPackageName();
                final String name = song.fileName;
                final String packagePath = "android.resource://" + packageName + "/raw/";
                final String path = packagePath + name.substring(0, name.lastIndexOf('.'));
                // Preview playback stops before the sound is assigned.
                playbackHelper.stopSong();
                setAsRingtone(name, path, RingtoneManager.TYPE_RINGTONE, context, 1);
                // The dialog closes as soon as setAsRingtone returns, including when that call
                // only showed the permission prompt.
                dialog.dismiss();
            }
        }

        /**
         * Same steps as the ringtone entry, with the alarm type.
         */
        class AlarmOptionListener implements View.OnClickListener {

            private final Dialog dialog;

            public AlarmOptionListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                final String packageName = context.getPackageName();
                final String name = song.fileName;
                final String packagePath = "android.resource://" + packageName + "/raw/";
                final String path = packagePath + name.substring(0, name.lastIndexOf('.'));
                playbackHelper.stopSong();
                setAsRingtone(name, path, RingtoneManager.TYPE_ALARM, context, 2);
                dialog.dismiss();
            }
        }

        /**
         * Same steps as the ringtone entry, with the notification type.
         */
        class NotificationOptionListener implements View.OnClickListener {

            private final Dialog dialog;

            public NotificationOptionListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                final String packageName = context.getPackageName();
                final String name = song.fileName;
                final String packagePath = "android.resource://" + packageName + "/raw/";
                final String path = packagePath + name.substring(0, name.lastIndexOf('.'));
                playbackHelper.stopSong();
                setAsRingtone(name, path, RingtoneManager.TYPE_NOTIFICATION, context, 3);
                dialog.dismiss();
            }
        }

        class ContactOptionListener implements View.OnClickListener {

            private final Dialog dialog;

            public ContactOptionListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                playbackHelper.stopSong();
                dialog.dismiss();
            }

        }

        class ShareOptionListener implements View.OnClickListener {

            private final Dialog dialog;

            public ShareOptionListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                playbackHelper.stopSong();
                dialog.dismiss();

            }
        }
    }

    /**
     * Asks for lasting focus for music playback and returns true only when it is granted at once.
     * From API 26 it builds an AudioFocusRequest and keeps it in focusRequest; older versions use
     * the stream-based call.
     */
    public final boolean requestAudioFocus() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
            // Because delayed gain is accepted, the request may return AUDIOFOCUS_REQUEST_DELAYED,
            // which this method reports as false. new Handler() binds the callback to the calling
            // thread's looper, the main thread when called from a click.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(
                    new AudioManager.OnAudioFocusChangeListener() {
                        // Focus changes are ignored, so playback is neither paused nor lowered
                        // when another app takes focus.
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                        }
                    },
                    new Handler())
                .build();
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(
                new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                    }
                },
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            );
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Either prompts for the write-settings grant or passes the values on to a new RingtoneSetter.
     */
    public void setAsRingtone(final String name, final String path, final int type, final Context context, final int flag) {
        // Settings.System.canWrite only exists from API 23, and the short-circuit keeps it from
        // being called on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.sys_permission));
            builder.setMessage(context.getString(R.string.permission_msg));
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the request in AppConfig, since this dialog and listener are gone by
                    // the time the settings screen returns.
                    AppConfig.pendingName = name;
                    AppConfig.pendingPath = path;
                    AppConfig.pendingType = type;
                    // The action equals Settings.ACTION_MANAGE_WRITE_SETTINGS; the package: URI
                    // opens this app's own entry.
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    // Started from the activity, so the result arrives there with request code 3.
                    activity.startActivityForResult(intent, 3);
                }
            });
            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
            // Returns without assigning the sound; the AppConfig fields are the only record of the
            // request.
            return;
        }
        // The RingtoneSetter is constructed and not kept.
        new RingtoneSetter(name, path, null, type, context);
    }
}
