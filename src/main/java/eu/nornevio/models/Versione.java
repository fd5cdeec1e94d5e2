/*
 * A serializable value object for one passage, passed between screens as the "VERSIONE" extra. Its
 * helpers turn stored forms into display forms: an underscored author name into capitalised words,
 * the translation bytes into a String, and an author name into a drawable id.
 */
package eu.nornevio.models;

import android.content.Context;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * One passage of the database: the Latin text and its Italian translation. It travels between the
 * screens as an intent extra.
 */
public class Versione implements Serializable {

	/**
	 * Fixed, so that a serialized extra reads back into this class.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String titolo;
	private String autore;
	private String txtLat;
	// txtita is a BLOB in the database: the UTF-8 bytes of the Italian text.
	private byte[] txtIta;
	private Integer anno;
	private String sorgenteDati;

	public Versione() {
	}

	public Versione(Long id, String titolo, String autore, String txtLat, byte[] txtIta, Integer anno, String sorgenteDati) {
		this.id = id;
		this.titolo = titolo;
		this.autore = autore;
		this.txtLat = txtLat;
		this.txtIta = txtIta;
		this.anno = anno;
		this.sorgenteDati = sorgenteDati;
	}

	/**
	 * The drawable named after the author, e.g. R.drawable.cicerone for "cicerone", or 0 when
	 * there is none.
	 */
	public static int findAuthorIcon(String author, Context contx) {
		// getIdentifier returns 0 when no drawable has that name; callers pass lowercase names,
		// matching how the drawables are named.
		return contx.getResources().getIdentifier(author, "drawable", contx.getPackageName());
	}

	/**
	 * The stored name in display form: "cornelio_nepote" gives "Cornelio Nepote".
	 */
	public String getNiceAutore() {
		StringBuilder nice = new StringBuilder();
		// Empty pieces from doubled or edge underscores are skipped, so "_fedro_" gives "Fedro".
		// Only the first letter of each word changes; the rest stays as stored.
		for (String word : autore.split("_")) {
			if (word.length() == 0) continue;
			if (nice.length() > 0) nice.append(' ');
			nice.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return nice.toString();
	}

	public String getTxtIta() {
		// Decoded on every call; a null array gives "", so the screens show an empty translation.
		return txtIta == null ? "" : new String(txtIta, StandardCharsets.UTF_8);
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTitolo() {
		return titolo;
	}
	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}
	public String getAutore() {
		return autore;
	}
	public void setAutore(String autore) {
		this.autore = autore;
	}
	public String getTxtLat() {
		return txtLat;
	}
	public void setTxtLat(String txtLat) {
		this.txtLat = txtLat;
	}
	public void setTxtIta(byte[] txtIta) {
		this.txtIta = txtIta;
	}
	public void setSorgenteDati(String sorgenteDati) {
		this.sorgenteDati = sorgenteDati;
	}
}
