package unnamed;

/**
 * One row of the list: the title shown and the file name that the adapter plays.
 */
public class Song {

    public String title;
    public String fileName;

    public Song(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }
}
