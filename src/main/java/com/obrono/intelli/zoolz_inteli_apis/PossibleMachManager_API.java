/*
 * Configures a ListPossibleMatchesFaces request on the AIFaces_API base. setHeaderParameters
 * resets and fills the headers. setUniqueDBIndex passes the DB index and the combined indices to
 * inherited helpers, then sets the body object held here.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class PossibleMachManager_API extends AIFaces_API{

	private JSONObject mJsonBody = new JSONObject();


	public PossibleMachManager_API(Context context) {
		super(context);

	}

	@Override
	public PossibleMachManager_API setHeaderParameters(String directoryPath) {
		resetHeaders("ListPossibleMatchesFaces");
		addDefaultHeaders();
		addToHeaders("IsLogin", "1");
		addToHeaders("VersionProtocl", "1.5.2");
		// The method's single argument is sent as the BrowseMachineGUID header.
		addToHeaders("BrowseMachineGUID", directoryPath);
		return this;
	}


	public void setUniqueDBIndex(String uniqueDBIndex, List<String> combinedDBIndices) {
		addToJsonBody("UniqueDBIndex", uniqueDBIndex);
		addListToJson("CombinedDBIndices", combinedDBIndices);
		setJsonBody(mJsonBody);
	}

}
