/*
 * Wraps the index constituents response: Jackson binds the JSON array under the key index into a
 * list of MIIndexSector objects, and the accessors read or replace that list.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public class MIIndexConstituentsData extends MIEncryptedData {
	/**
	 * The list is null, not empty, when the key is absent.
	 */
	@JsonProperty("index")
	private List<MIIndexSector> indexSectorList;

	public List<MIIndexSector> getIndexSectorList() {
		return indexSectorList;
	}

	public void setIndexSectorList(List<MIIndexSector> indexSectorList) {
		this.indexSectorList = indexSectorList;
	}
}
