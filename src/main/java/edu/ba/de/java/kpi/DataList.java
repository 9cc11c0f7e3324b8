package edu.ba.de.java.kpi;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 
 * <p>Title: DataList</p>
 * <p>Description: Ein Datensatz aus Feldnamen und Werten (KPI-Tool)</p>
 * 
 */
public class DataList
{

	/**
	 * Insertion order is kept, so names come back in file or column order; setting an existing
	 * name keeps its position.
	 */
	private LinkedHashMap<String, String> fValues = new LinkedHashMap<String, String>();

	/**
	 * <p>Prüfen, ob ein Feld einen Wert hat</p>
	 * @param aName Feldname
	 * @return true, wenn das Feld einen Wert hat
	 */
	public boolean isValueSet(String aName)
	{
		// A field set to null counts as unset, the same as an absent one.
		return this.fValues.get(aName) != null;
	}

	/**
	 * <p>Wert eines Feldes zurückgeben</p>
	 * @param aName Feldname
	 * @return Wert des Feldes, null wenn nicht gesetzt
	 */
	public String getValue(String aName)
	{
		return this.fValues.get(aName);
	}

	/**
	 * <p>Wert eines Feldes setzen</p>
	 * @param aName Feldname
	 * @param aValue Wert des Feldes
	 */
	public void setValue(String aName, String aValue)
	{
		this.fValues.put(aName, aValue);
	}

	/**
	 * <p>Feldnamen in ihrer Reihenfolge zurückgeben</p>
	 * @return Feldnamen
	 */
	public Set<String> getNames()
	{
		// Live view of the map, not a copy.
		return this.fValues.keySet();
	}
}
