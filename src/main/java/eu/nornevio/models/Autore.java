/*
 * Holds the fields of one autore row, filled through its setters and read by the author page.
 * niceName is the full display form, e.g. "Marco Tullio Cicerone" for cicerone. The three info
 * fields are the biography, the works and other notes.
 */
package eu.nornevio.models;

/**
 * A row of the autore table, shown on the author page.
 */
public class Autore {

	private String name;
	private String niceName;
	private String infoAltre;
	private String infoBiografia;
	private String infoOpere;

	public void setName(String name) {
		this.name = name;
	}
	public String getNiceName() {
		return niceName;
	}
	public void setNiceName(String niceName) {
		this.niceName = niceName;
	}
	public String getInfoAltre() {
		return infoAltre;
	}
	public void setInfoAltre(String infoAltre) {
		this.infoAltre = infoAltre;
	}
	public String getInfoBiografia() {
		return infoBiografia;
	}
	public void setInfoBiografia(String infoBiografia) {
		this.infoBiografia = infoBiografia;
	}
	public String getInfoOpere() {
		return infoOpere;
	}
	public void setInfoOpere(String infoOpere) {
		this.infoOpere = infoOpere;
	}
}
