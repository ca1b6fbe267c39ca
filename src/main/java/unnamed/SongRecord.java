package unnamed;

/**
 * The values of one row of the "songs" table, as SongRepository inserts it.
 */
public class SongRecord {

    public String name;
    public String category;
    public String favourite;
    public String showName;

    public SongRecord(String name, String category, String favourite, String showName) {
        this.name = name;
        this.category = category;
        this.favourite = favourite;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getShowName() {
        return showName;
    }
}
