/*
 * Pairs each custom field the booking dialog reads with its German and English display name, so
 * the field can be found under either label.
 */
package com.valnevex.j2a.web;

enum AdcCustomField
{
	PROJECT_NUMBER("Valnevex Projektnr.", "Valnevex Projectno."),
	THEMA("Thema", "Topic");

	private String nameDE;
	private String nameEN;

	AdcCustomField(final String nameDE, final String nameEN)
	{
		this.nameDE = nameDE;
		this.nameEN = nameEN;
	}

	public String getNameDE()
	{
		return this.nameDE;
	}

	public String getNameEN()
	{
		return this.nameEN;
	}
}
