/*
 * A cache row keyed by id that holds one response string; the empty constructor is there for
 * ORMLite, which needs one to build rows from the database.
 */
package com.zallatix.backtrackit.objects;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cachedapiresponse")
@Keep
public class CachedAPIResponse {

	@DatabaseField(id = true)
	public String id;

	@DatabaseField
	public String response;

	public CachedAPIResponse(String id, String response) {
		this.id = id;
		this.response = response;
	}

	public CachedAPIResponse() {
	}
}
