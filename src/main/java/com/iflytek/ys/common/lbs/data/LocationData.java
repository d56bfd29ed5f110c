/*
 * Holds one location fix as plain fields: coordinates, accuracy, altitude, speed, and address
 * parts from country down to street, plus a detail string, an integer type and two codes. Fields
 * are filled through setters, as LocationListener does when copying an AMap fix. Only the two
 * codes have getters, so the other fields can be read only through toString.
 */
package com.iflytek.ys.common.lbs.data;

public final class LocationData {
	private double longitude;

	private double latitude;

	private float accuracy;

	private double altitude;

	private float speed;

	private String address;

	private String country;

	private String province;

	private String city;

	private String district;

	private String street;

	private String locationDetail;

	private int locationType;

	private String cityCode;

	private String adCode;

	/**
	 * Setters store values as given, with no range checks, so a 0.0 coordinate looks the same as
	 * one never set.
	 */
	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public final void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public final void setSpeed(float speed) {
		this.speed = speed;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final void setLocationDetail(String locationDetail) {
		this.locationDetail = locationDetail;
	}

	public final void setLocationType(int locationType) {
		this.locationType = locationType;
	}

	public final String getCityCode() {
		return cityCode;
	}

	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public final String getAdCode() {
		return adCode;
	}

	public final void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	@Override
	public final String toString() {
		// Builds a debug string holding every field. String fields and locationType are wrapped in
		// single quotes, so a null prints as 'null'. The labels carry an m prefix that the field
		// names lack.
		return "LocationData{" + "mLongitude=" + longitude + ", mLatitude=" + latitude + ", mAccuracy=" + accuracy + ", mAltitude=" + altitude + ", mSpeed=" + speed + ", mAddress='" + address + '\''
				+ ", mCountry='" + country + '\'' + ", mProvince='" + province + '\'' + ", mCity='" + city + '\'' + ", mDistrict='" + district + '\'' + ", mStreet='" + street + '\'' + ", mLocationDetail='"
				+ locationDetail + '\'' + ", mLocationType='" + locationType + '\'' + ", mCityCode='" + cityCode + '\'' + ", mAdCode='" + adCode + '\'' + '}';
	}
}
