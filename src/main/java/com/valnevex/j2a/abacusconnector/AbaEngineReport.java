/*
 * Names the three reports AbaEngineConnector runs; getValue returns the report name passed to
 * runReport.
 */
package com.valnevex.j2a.abacusconnector;

public enum AbaEngineReport {
	INACTIVE_SERVICE_CODES("LeArt-Proj-Relation"),
	SERVICE_CODES("Leistungsarten"),
	USERNAME_NUMBER("jira_user_number");
	
	private String value;
	
	private AbaEngineReport(String value){
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
