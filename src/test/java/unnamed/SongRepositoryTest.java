package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongRepositoryTest {

    private final SongRepository repository = new SongRepository(RuntimeEnvironment.getApplication());

    @Test
    public void songsOfOneCategoryComeBackWithMp3Appended() {
        repository.insertSong(new SongRecord("omgflute", "2", "0", "Omg Flute"));
        repository.insertSong(new SongRecord("shiv", "1", "0", "Shiv"));
        List<Song> songs = repository.getSongsByCategory("2");
        assertEquals(1, songs.size());
        assertEquals("Omg Flute", songs.get(0).title);
        assertEquals("omgflute.mp3", songs.get(0).fileName);
    }

    @Test
    public void noMatchingRowGivesAnEmptyList() {
        repository.insertDefaultSongs();
        assertTrue(repository.getSongsByCategory("2").isEmpty());
        assertEquals(62, (int) repository.deleteAll());
        assertTrue(repository.getSongsByCategory("1").isEmpty());
    }
}
