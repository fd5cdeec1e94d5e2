package eu.nornevio.alatino.helpers;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import eu.nornevio.alatino.utils.Decompress;
import eu.nornevio.models.Autore;
import eu.nornevio.models.Versione;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Helper for a prebuilt, read-only database. onCreate does nothing: the data file is unpacked from
 * versioniDB.zip to myPath, and queries go through DataBaseQuerier rather than the helper's own
 * database.
 */
public class DataBaseHelper extends SQLiteOpenHelper{
 
	private static final String TAG = "aLatino:DB";
    
    // Percorso del DB, relativo alla scheda SD se questa è scrivibile.
	private static String DB_PATH = "/Android/data/eu.nornevio.alatino/databases/";
 
    //Database name
    private static String DB_NAME = "versioniDB.jet";
    
    //Versione --> se è maggiore di quella del DB esistente viene chiamato onUpgrade, che cancella il DB.
    private static final int DATABASE_VERSION = 46;
    
    private SQLiteDatabase myDataBase; 

    private final Context contex;
    Decompress deco;
    
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    
    public DataBaseHelper(Context contex) {    	
    	super(contex, DB_NAME, null, DATABASE_VERSION);
    	this.contex = contex;
    	// The archive is unpacked into DB_PATH, the same relative directory that checkSD uses to
    	// build myPath.
    	this.deco = new Decompress("versioniDB.zip", DB_PATH, contex);
    	checkSD();
	}    
	
    
    /**
     * Recomputes myPath from the current storage state. Only a writable mount gets the external
     * storage root as prefix; read-only and unmounted both leave the bare relative path.
     */
    public void checkSD() {
    	// Check Mounted Status
    	String state = Environment.getExternalStorageState();
    	if (Environment.MEDIA_MOUNTED.equals(state)) {
    		mExternalStorageWriteable = mExternalStorageAvailable = true;
    	} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
    		mExternalStorageAvailable = true;
    		mExternalStorageWriteable = false;
    	} else {
    		mExternalStorageWriteable = mExternalStorageAvailable = false;
    	}
    	    	
    	String realPath = ""; 
    	if(mExternalStorageWriteable){
    		realPath += Environment.getExternalStorageDirectory().getAbsoluteFile();    		
    	}
    	// This overwrites the field initializer of myPath. Field initializers run before the
    	// constructor body, so the value set here is the one in effect after construction.
    	// Example: with a root of /sdcard, myPath is
    	// /sdcard/Android/data/eu.nornevio.alatino/databases/versioniDB.jet.
    	myPath = realPath + DB_PATH + DB_NAME;
    }
    
    
    
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void CreateDataBase() throws IOException{
    	Log.w(TAG, "createDataBase() called");    	
    	
    	// This runs the helper's version check first, so an onUpgrade that deletes the file at
    	// myPath finishes before the unzip writes a fresh copy.
    	this.getReadableDatabase();   	    	
    	
    	try {   			
    		//scompatta il DB sulla scheda solo se è montata in scrittura
    		Log.w(TAG, "UNZIPPED: "+deco.unzip(mExternalStorageWriteable));
			
		} catch (Exception e) {
			e.printStackTrace();			
			// Any unzip failure is rethrown as an Error, which is not caught by catch (Exception)
			// blocks in callers.
			throw new Error("Errore nella copia del DB");			
		}   
        
 
    }
    
 
    String myPath = DB_PATH + DB_NAME;   
    	
	/**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase(){    	
    	
    	SQLiteDatabase checkDB = null;
    	
    	try{
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    		DataBaseQuerier checkQuery = new DataBaseQuerier(checkDB);  
    		Log.w(TAG, "checkDataBase() called. Version: " +checkDB.getVersion());
    		this.openDataBase(); checkQuery.countAutori();
    		// This closes both the connection opened by openDataBase and the helper.
    		this.close();
    	}catch(Exception e){    		
    		e.printStackTrace();    		
    		// A file that cannot be queried counts as missing, so that it is copied again.
    		if(checkDB != null) checkDB.close();
    		checkDB = null;
    	}
    	if(checkDB != null){
    		if(checkDB.isOpen())
    			checkDB.close();
    	}	    		
    	return checkDB != null;
    }

    
    /**
     * File.delete returns false for a missing file too, so a missing file also throws.
     */
    private void deleteDataBase() throws IOException{
		Log.w(TAG, "Cancello il file del DB.");
		File DB = new File(myPath);
		
		if(! DB.delete())
			throw new IOException("DELETE Fallita");
	}
    
    /**
     * Cancella, se lo trova, il DB. E permette di continuare (in pratica la 
     * situazione in cui non c'era un DB preesistente lo consideriamo normale, e crucciarsene sarebbe una paranoia/)
     */
    public void transparentDelete() {
    	// Releases the open handle before the file is removed.
    	if(myDataBase != null)
    		myDataBase.close();
    	try{
    		this.deleteDataBase();
    	}catch(Exception e){
    		Log.w(TAG, "Delete fallita, ma forse non c'era nulla da cancellare");
    	}    		
    }
    
    /**
     * Open the database, so we can query it
     * @throws SQLException
     */
    public void openDataBase() throws SQLException{
    	Log.w(TAG, "OPENING: "+ myPath);
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	query = new DataBaseQuerier(myDataBase);
    }    
	
    private DataBaseQuerier query = null;
    
	@Override
	public synchronized void close() {    
		if(myDataBase != null)
			if(myDataBase.isOpen())
				myDataBase.close();		

		super.close();
	}
	 
	public boolean isOpen(){
		return myDataBase.isOpen();
	}
	
	@Override
	public void onCreate(SQLiteDatabase arg0) {	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the tables in the helper's database and tries to delete the file at myPath. A
		// failed delete is only printed, so the upgrade still completes.
		Log.w(TAG, "Upgrading database, this will drop tables and file. oldver="+oldVersion);
		db.execSQL("DROP TABLE IF EXISTS versioni");
		db.execSQL("DROP TABLE IF EXISTS autore");
		
		//PROVA a cancellare il file
		try {
			this.deleteDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
        onCreate(db);		
	}

	public List<Versione> selectByLatin(String part, boolean parolesingole, String filtroLista, boolean cercaneltitolo) {
		return query.selectByLatin(part,parolesingole, filtroLista,cercaneltitolo);
	}
	
	private List<String> autoriList = null;
	/**
	 * Esegue una query distinct sul database e       serve a popolare la comboBox di autore
	 */
	public List<String> getAutoriString() {
		
		if(autoriList != null)
			return autoriList;
		
		autoriList = query.getAutoriString();
		return autoriList;
	}

	private Integer countAutori = null;
	private Integer countVersioni = null;
		
	/**
	 * Both counts are cached after the first call. countVersioniTradotte and countByAutore query
	 * every time.
	 */
	public int countAutori() {
		if(countAutori != null)
			return countAutori;
		
		countAutori =  query.countAutori();
		return countAutori;
	}
	
	public int countVersioni() {
		if(countVersioni != null)
			return countVersioni;
		
		countVersioni = query.countVersioni();
		return countVersioni;	
	}
	
	public int countVersioniTradotte(){
		return query.countVersioniTradotte();
	}
	
	public int countByAutore(String autore){
		return query.countByAutore(autore);
	}
	
	public Autore selectAutore(String authorName){		
		return query.selectAutore(authorName);		
	}


	public Versione selectById(Long id) {
		return query.selectById(id);
	}
	
}
