/*
 * Reads the display and search settings from the app's default SharedPreferences once, in the
 * constructor, into fields that the getters return. The setters change only this in-memory copy
 * and never write back to the stored preferences, so a value saved elsewhere later shows up only
 * in a new instance. setFont applies the chosen font file from the app assets to a TextView.
 */
package eu.nornevio.alatino.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.TextView;

public class PreferenceHelper {

	private Context contx;
	String fontPreference;
	int numversioni;
	int numtradotte;
	int numautori;
	boolean filtroAutoreON;
	boolean defaultParoleSingole; 
	
	float ListDimensTesto;
	
	String customPref;
	boolean filtroTitoloON;
	int listLimit;
	
	
	
	public Float getListDimensTesto() {
		return ListDimensTesto;
	}
	
	public PreferenceHelper(Context contx) {
		super();
		this.contx = contx;
		getPrefs();
	}

	// esegue la funzione di defaultValue, con SharedPreferences...
	
	private void getPrefs() {		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(contx);		
		defaultParoleSingole = prefs.getBoolean("checkboxPref", false);
		filtroAutoreON = prefs.getBoolean("checkboxFiltroAutore", false);
		filtroTitoloON = prefs.getBoolean("checkboxFiltroTitolo", false);
		
		//altre cose che sono preferenze.
		fontPreference = prefs.getString("fontPref", "ringm.ttf");
		// These counts are read back from preferences rather than queried, and are 0 until some
		// other code saves them.
		numautori = prefs.getInt("autcount", 0);
		numtradotte = prefs.getInt("numtradotte", 0);
		numversioni = prefs.getInt("numTotVersioni", 0);

		
		//se non è un float, allora sarà un exception
		String DimensTesto = prefs.getString("listPref","14");
		try{
			// The size is stored as a string, so it is parsed here; "18" gives 18.0, while a
			// non-numeric value throws and falls back to 14.
			ListDimensTesto = new Float(DimensTesto);
		}catch(Exception e){
			ListDimensTesto = 14f;
		}
		
		
		editTextPreference = prefs.getString("editTextPref", "Nothing has been entered");		
		String listSize = prefs.getString("listSize", "120");
		// Unlike the text size above, this parse is not guarded, so a non-integer value makes the
		// constructor throw.
		listLimit  = Integer.parseInt(listSize);
		ringtonePreference = prefs.getString("ringtonePref", "DEFAULT_RINGTONE_URI");
		secondEditTextPreference = prefs.getString("SecondEditTextPref", "Nothing has been entered");
	}
	
	String ringtonePreference;
	String editTextPreference;
	String secondEditTextPreference; 
	
	
	public boolean isDefaultParoleSingole() {
		return defaultParoleSingole;
	}
	public boolean isFiltroAutoreON() {
		return filtroAutoreON;
	}
	public void setDefaultParoleSingole(boolean defaultParoleSingole) {
		this.defaultParoleSingole = defaultParoleSingole;
	}
	
	public int getListLimit() {
		return listLimit;
	}
	public void setListLimit(int listLimit) {
		this.listLimit = listLimit;
	}
	public boolean isFiltroTitoloON() {
		return filtroTitoloON;
	}
	
	
	public int getNumversioni() {
		return numversioni;
	}
	public void setNumversioni(int numversioni) {
		this.numversioni = numversioni;
	}
	public int getNumtradotte() {
		return numtradotte;
	}
	public void setNumtradotte(int numtradotte) {
		this.numtradotte = numtradotte;
	}
	public int getNumautori() {
		return numautori;
	}
	public void setNumautori(int numautori) {
		this.numautori = numautori;
	}
	public String getFontPreference() {
		return fontPreference;
	}
	public void setFontPreference(String fontPreference) {
		this.fontPreference = fontPreference;
	}
	
	
	public void setFont(TextView in){
		// The asset name comes from fontPref, with "ringm.ttf" as the default, and the typeface is
		// built again from the asset on each call.
		Typeface font = Typeface.createFromAsset(contx.getAssets(), this.getFontPreference());
		in.setTypeface(font);
	}
	
	
	
	
	
}
