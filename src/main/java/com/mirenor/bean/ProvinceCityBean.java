/*
 * A mutable area record made of an id, a name and a parent id. Each field has a getter and a
 * setter, so code can build or change entries in place.
 */
package com.mirenor.bean;

public class ProvinceCityBean {

	private String areaId;
	private String areaname;
	private String parentAreaId;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getParentAreaId() {
		return parentAreaId;
	}

	public void setParentAreaId(String parentAreaId) {
		this.parentAreaId = parentAreaId;
	}
}
