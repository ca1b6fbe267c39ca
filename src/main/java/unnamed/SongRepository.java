/*
 * Keeps the song catalog in a "songs" SQLite table through SongDbHelper. insertDefaultSongs writes
 * a fixed list through insertSong. getSongsByCategory reads one category back as Song objects
 * whose file name is the stored name plus ".mp3". deleteAll empties the table. Each method opens
 * the database itself.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SongRepository {

    public SongDbHelper dbHelper;
    /**
     * Projection order matters: getSongsByCategory reads index 1 as name and index 4 as showName.
     */
    public String[] columns = {"id", "name", "category", "favourite", "showName"};

    public SongRepository(Context context) {

        dbHelper = new SongDbHelper(context);

    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long insertSong(SongRecord songRecord) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", songRecord.getName());
        values.put("category", songRecord.getCategory());
        values.put("favourite", songRecord.getFavourite());
        values.put("showName", songRecord.getShowName());
        long id = db.insert("songs", null, values);
        // Closed after every single insert, so a batch reopens the database for each row.
        db.close();
        return id;
    }

    /**
     * Writes 62 fixed records, each with "1" and "0" as its second and third values. Nothing here
     * checks for existing rows, so a second call stores every entry again.
     */
    public void insertDefaultSongs() {

        SongRecord[] songs = new SongRecord[] {
                new SongRecord("aredwarpalo","1","0","Are Dwar Palo"),
                new SongRecord("baankebiharikidekh","1","0","Baanke Bihari Ki Dekh"),
                new SongRecord("barsanevaliradhe","1","0","Barsane Vali Radhe"),
                new SongRecord("bhaktisangeet","1","0","Bhakti Sangeet"),
                new SongRecord("bholebhandari","1","0","Bhole Bhandari"),
                new SongRecord("emalikterebande","1","0","E Malik Tere Bande"),
                new SongRecord("ekradhaekmeera","1","0","Ek Radha Ek Meera"),
                new SongRecord("ektuhibharosa","1","0","Ek Tu Hi Bharosa"),
                new SongRecord("everybodylovessai","1","0","Every Body Loves Sai"),
                new SongRecord("gajananmaharaj","1","0","Gajanan Maharaj"),
                new SongRecord("ganeshstuti","1","0","Ganesh Stuti"),
                new SongRecord("gayatrimantra","1","0","Gayatri Mantra"),
                new SongRecord("gharmepadharogajanandji","1","0","Ghar Me Padharo Gajanand Ji"),
                new SongRecord("govindbolohari","1","0","Govind Bolo Hari"),
                new SongRecord("guruvandana","1","0","Guru Vandana"),
                new SongRecord("hamarodhanradha","1","0","Hamaro Dhan Radha"),
                new SongRecord("harihari","1","0","Hari Hari"),
                new SongRecord("hariomnamonarayan","1","0","Hari Om Namo Narayan"),
                new SongRecord("ikonkarsatnam","1","0","Ik Onkar Satnam"),
                new SongRecord("itnishaktihame","1","0","Itni Shakti Hame"),
                new SongRecord("jailaxmimata","1","0","Jai Laxmi Mata"),
                new SongRecord("jaisantoshimaa","1","0","Jai Santoshi Maa"),
                new SongRecord("jayjayram","1","0","Jay Jay Ram"),
                new SongRecord("kabhiram","1","0","Kabhi Ram"),
                new SongRecord("kabirvani","1","0","Kabirvani"),
                new SongRecord("kananemakhanbhave","1","0","Kana Ne Makhan Bhave"),
                new SongRecord("krishnaflute","1","0","Krishna Flute"),
                new SongRecord("lalchunariyaodhk","1","0","Lal Chunariya Odh K"),
                new SongRecord("laljhulelalsindhi","1","0","Lal Jhulelal Sindhi"),
                new SongRecord("latestganesha","1","0","Latest Ganesha"),
                new SongRecord("maasherowali","1","0","Maa Sherowali"),
                new SongRecord("mahamrityunjaymanta","1","0","Mahamrityunjay Manta"),
                new SongRecord("morningshloka","1","0","Morning Shloka"),
                new SongRecord("newganesharingtone","1","0","New Ganesha Ringtone"),
                new SongRecord("omnamahshivayom","1","0","Om Namah Shivay Om"),
                new SongRecord("omgflute","1","0","Omg Flute"),
                new SongRecord("oomjai","1","0","Oom Jai"),
                new SongRecord("pankhhotetoud","1","0","Pankh Hote To Ud"),
                new SongRecord("pawanprabhati","1","0","Pawan Prabhati"),
                new SongRecord("premsebolojmd","1","0","Prem Se Bolo Jmd"),
                new SongRecord("radhekrishankijyo","1","0","Radhe Krishan Ki Jyo"),
                new SongRecord("raghupati","1","0","Raghupati"),
                new SongRecord("ramjapojiaiseais","1","0","Ram Japo Ji Aise Ais"),
                new SongRecord("ramayan","1","0","Ramayan"),
                new SongRecord("saibaba","1","0","Sai Baba"),
                new SongRecord("sairamsaishyam","1","0","Sai Ram Sai Shyam"),
                new SongRecord("santoshimaa","1","0","Santoshi Maa"),
                new SongRecord("shantakarambhujagashayanam","1","0","Shantakaram Bhujagashayanam"),
                new SongRecord("sherowalimaa","1","0","Sherowali Maa"),
                new SongRecord("shivdhun","1","0","Shiv Dhun"),
                new SongRecord("shiv","1","0","Shiv"),
                new SongRecord("shivaayshlok","1","0","Shivaay Shlok"),
                new SongRecord("shrikrishnagovind","1","0","Shri Krishna Govind"),
                new SongRecord("shrimannarayan","1","0","Shriman Narayan"),
                new SongRecord("shyamteribansi","1","0","Shyam Teri Bansi"),
                new SongRecord("swaminarayan","1","0","Swaminarayan"),
                new SongRecord("tirumalavasa","1","0","Tirumala Vasa"),
                new SongRecord("vakratundamahakaya","1","0","Vakratunda Mahakaya"),
                new SongRecord("wahegurusimro","1","0","Waheguru Simro"),
                new SongRecord("yadayadahidharmasya","1","0","Yada Yada Hi Dharmasya"),
                new SongRecord("yashodakanandlala","1","0","Yashoda Ka Nand Lala"),
                new SongRecord("yashomatimaiya","1","0","Yashomati Maiya")
        };

        // Separate inserts, one database open and close per record.
        for (SongRecord song : songs) {
            insertSong(song);
        }
    }

    /**
     * Returns an empty list when no row has the category; the comparison is done on text.
     */
    public ArrayList<Song> getSongsByCategory (String category) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = "category= ?";
        // Bound through the ? placeholder, so the value is never spliced into the SQL.
        String[] selectionArgs = {category};
        Cursor cursor = db.query("songs", columns, selection, selectionArgs,null,null,null);
        ArrayList<Song> songs = new ArrayList<>();

        // moveToFirst is false on an empty result, which skips the loop.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 4 is the position of showName in columns.
                int showNameIndex = 4;
                String title = cursor.getString(showNameIndex);
                // For example, stored name "omgflute" becomes "omgflute.mp3", the form
                // RingtoneAdapter strips back to a resource name.
                String fileName = cursor.getString(1) + ".mp3";
                songs.add(new Song(title, fileName));
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return songs;
    }

    public Integer deleteAll () {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause deletes every row; the return value is the number of rows removed.
        return db.delete("songs", null, null);
    }
}
