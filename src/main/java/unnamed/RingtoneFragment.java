/*
 * Shows one page of songs in a vertical RecyclerView. The page index plus one, as text, is the
 * category queried from SongRepository. It pauses the shared player when the page pauses and
 * clears the playing marker on stop.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitra.godring.R;

import iRingtone.MainActivity;

public class RingtoneFragment extends Fragment{

    public RecyclerView recyclerView;
    public RingtoneAdapter adapter;
    public SongRepository songRepository;
    /**
     * setPageIndex stores index plus one, so page 0 queries category "1".
     */
    public int pageIndex = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only; the player is not released here.
        MainActivity.player.pause();
    }

    public final void setupAdapter() {
        songRepository = new SongRepository(getContext());
        // Turns pageIndex into text, so 1 becomes "1", matching the category text stored in the
        // table; it must run after setPageIndex.
        adapter = new RingtoneAdapter((MainActivity) getActivity(), songRepository.getSongsByCategory(pageIndex+""));
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex + 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        // An empty string matches no file name, so after the rebind no row shows the playing look.
        RingtoneAdapter.playingSong = "";
        adapter.notifyDataSetChanged();
        Log.d("Log", pageIndex + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_list_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setupAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

}
