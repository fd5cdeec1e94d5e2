package eu.nornevio.alatino.helpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eu.nornevio.models.Autore;
import eu.nornevio.models.Versione;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a database opened by the caller. It never closes the database, but every method closes its
 * own cursor.
 */
public class DataBaseQuerier {

	
	protected static final String TABLE_NAME = "versioni";
	protected static final String TABLE_NAME_AUTORI = "autore";
	private SQLiteDatabase myDataBase;
	
	public DataBaseQuerier(SQLiteDatabase db) {
		super();
		myDataBase = db;
	}
	
	/**
	 * Conta le versioni presenti nel database
	 */
	public int countVersioni() {		
		int ret = 0;
		Cursor cursor = myDataBase.rawQuery("SELECT COUNT(id) FROM versioni", null);

		if (cursor.moveToFirst()) {
			ret = cursor.getInt(0);
		} 		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}


		return ret;
	}

	public int countVersioniTradotte() {		
		int ret = 0;
		// txtita = '' is not counted. A NULL txtita is not counted either, because <> with NULL is
		// not true.
		Cursor cursor = myDataBase.rawQuery("SELECT COUNT(id) FROM versioni WHERE txtita<>''", null);

		if (cursor.moveToFirst()) {
			ret = cursor.getInt(0);
		} 		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}


		return ret;

	}

	public int countAutori() {		
		int ret = 0;	
		// upper() makes case variants one author, and the row count of the cursor is the result.
		// Example: Cicero, CICERO and Caesar give 2. A NULL autore adds one row. No rows gives 0.
		Cursor cursor =  myDataBase.query(TABLE_NAME, new String[] {"distinct(upper(autore))"}, null, null, null, null, null);

		// il numero di autori distinti è il numero di righe del cursore
		if ((cursor != null) && cursor.moveToFirst()) {
			ret = cursor.getCount();
		} 		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}


		return ret;
	}

	/**
	 * Esegue una query generica su un database Jet
	 */
	public List<Versione> selectAll() {		
		List<Versione> list = new ArrayList<Versione>();
		Cursor cursor =  myDataBase.query(TABLE_NAME, new String[] {"titolo",  "autore", "txtlat", "txtita", "anno", "sorgente"}, null, null, null, null, "titolo desc");

		if (cursor.moveToFirst()) {
			do {
				String titolo = cursor.getString(0 );
				String autore = cursor.getString(1);
				String txtLat = cursor.getString(2);
				byte[] txtIta = cursor.getBlob(3);  
				Integer anno = cursor.getInt(4);
				String sorgenteDati = cursor.getString(5);
				Versione vers = new Versione(null, titolo, autore, txtLat, txtIta, anno,sorgenteDati);
				list.add(vers);
			} while (cursor.moveToNext());
		}
		// fine query versioni

		// chiudo il cursore dopo aver trattato i risultati
		// previo controllo che sia inizializzato.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return list;
	}

	/**
	 * Esegue una query generica su un database Jet cercando quelle versioni
	 * che contengono dentro part, che a sua volta può essere composta di più parole.
	 * @param part
	 * @param singlewordsearch indica se la query deve cercare TUTTE le parole degli argomenti oppure solo una
	 * @param filtroautore 
	 * @param ancheneltitolo indica se la ricerca deve essere ripetuta anche nel titolo
	 */
	public List<Versione> selectByLatin(String part, boolean singlewordsearch, String filtroautore, boolean ancheneltitolo) {

		List<Versione> list = new ArrayList<Versione>();
		String likecause = "txtlat like ";
		List<String> args = new ArrayList<String>();
		// Splits on single whitespace characters after trimming. Example: "arma virumque" gives
		// ["arma", "virumque"].
		String[] splitted = part.trim().split("\\s");

		// With the flag and more than one token, every token must appear: txtlat like ? and txtlat
		// like ?, with %arma% and %virumque%. Otherwise the whole untrimmed part is one substring
		// pattern, %arma virumque%.
		if(singlewordsearch && (splitted != null) && (splitted.length >1)){
			for (int i = 0; i < splitted.length; i++) {	
				if(splitted[i] == "") continue;
				if(i != 0 ){
					likecause += " and " + "txtlat like ?";
					args.add("%"+splitted[i] + "%");
				}else{
					if(splitted[i] == "") continue;
					likecause += "  ?";
					args.add("%"+splitted[i] + "%");
				}					
			}
		}else{
			likecause += "? ";
			args.add("%"+part + "%");
		}
		if(ancheneltitolo){
			// The title is an alternative to the text words only: both stand in parentheses, so
			// the author filter below still applies to a row whose title matches.
			likecause = "(" + likecause + " OR LOWER(titolo) LIKE LOWER(?)) ";
			args.add("%"+ part +"%");
		}
		if(filtroautore != null){
			// This is an exact match against the lowercased argument with spaces turned into
			// underscores. Example: "Marco Tullio" is matched as marco_tullio.
			likecause += " and autore = LOWER(?) ";
			args.add(filtroautore.replaceAll(" ","_"));
		}


		// args must stay in the same order as the ? placeholders appended above.
		Cursor cursor =  myDataBase.query(TABLE_NAME, new String[] {"titolo",  "autore", "txtlat", "txtita", "anno", "sorgente","id"}, likecause, args.toArray(new String[0]), null, null, "titolo desc");

		if (cursor.moveToFirst()) {
			do {
				String titolo = cursor.getString(0 );
				String autore = cursor.getString(1);
				String txtLat = cursor.getString(2);
				byte[] txtIta = cursor.getBlob(3);  
				Integer anno = cursor.getInt(4);
				String origine = cursor.getString(5);
				Versione vers = new Versione(null, titolo, autore, txtLat, txtIta, anno,origine);
				// Only this query and selectById set the id.
				vers.setId(cursor.getLong(6));
				list.add(vers);
			} while (cursor.moveToNext());
		}
		// fine query versioni

		// chiudo il cursore dopo aver trattato i risultati
		// previo controllo che sia inizializzato.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return list;
	}
	
	/**
	 * Esegue una query generica su un database Jet
	 */
	public Autore selectAutore(String authorName) {

		Autore retAut = null;
		String likecause = "nome_autore like ?";		
		// LIKE is a substring match, and SQLite's LIKE ignores ASCII case. Every row overwrites
		// retAut, so the last row in descending order wins. No match returns null.
		Cursor cursor =  myDataBase.query(TABLE_NAME_AUTORI, new String[] {"nome_autore",  "nice_name", "strinfo", "biografia", "opere"}, likecause, new String[] {"%" + authorName+"%"}, null, null, "nome_autore desc");

		if (cursor.moveToFirst()) {
			do {								
				
				retAut = new Autore();
				retAut.setName(cursor.getString(0));
				retAut.setNiceName(cursor.getString(1));
				retAut.setInfoAltre(cursor.getString(2));
				retAut.setInfoBiografia(cursor.getString(3));
				retAut.setInfoOpere(cursor.getString(4));
			} while (cursor.moveToNext());
		}

		// chiudo il cursore dopo aver trattato i risultati
		// previo controllo che sia inizializzato.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return retAut;
	}
	
	/**
	 * Esegue un count di tutte le versioni che hanno un certo autore
	 */	
	public int countByAutore(String autore) {	 

		int ret = 0;
		// This is a substring match, so a short name also counts versions of longer author names
		// that contain it.
		Cursor cursor =  myDataBase.query(TABLE_NAME, new String[] {"count(1)"}, "autore like ?", new String[] {"%" + autore + "%"}, null, null, null);

		if ((cursor != null) && cursor.moveToFirst()) {
			ret = cursor.getInt(0);			
		} 		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return ret;	

	}
	

	/**
	 * Esegue una query generica su un database Jet
	 */
	public List<String> getAutoriString() {

		List<String> list = new ArrayList<String>();
		// Names come from the autore table, while countAutori counts distinct names in versioni,
		// so the two can differ. There is no ORDER BY.
		Cursor cursor =  myDataBase.query(TABLE_NAME_AUTORI, new String[] {"distinct(upper(nome_autore))"}, null, null, null, null, null);

		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		// chiudo il cursore dopo aver trattato i risultati
		// previo controllo che sia inizializzato.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return list;
	}

	public Versione selectById(Long id) {
		Versione retVers = null;
		String likecause = "id = ?";		
		// The id is bound as text. A null id becomes "null", matches nothing, and the method
		// returns null. anno is not read.
		Cursor cursor =  myDataBase.query(TABLE_NAME, new String[] {"titolo",  "autore", "txtlat", "txtita", "sorgente","id"}, likecause, new String[] {String.valueOf(id)}, null, null, "titolo desc");

		if (cursor.moveToFirst()) {
			do {								
				
				retVers = new Versione();
				retVers.setTitolo(cursor.getString(0));
				retVers.setAutore(cursor.getString(1));
				retVers.setTxtLat(cursor.getString(2));
				retVers.setTxtIta(cursor.getBlob(3));
				retVers.setSorgenteDati(cursor.getString(4));
				retVers.setId(cursor.getLong(5));
			} while (cursor.moveToNext());
		}
		// fine query versioni

		// chiudo il cursore dopo aver trattato i risultati
		// previo controllo che sia inizializzato.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return retVers;
	}

	
}
