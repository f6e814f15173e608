/*
 * Keeps one shared set of optional mock values (host, MSISDN, package, gid) for the process.
 * Setters store values as given, has-methods report whether a value was set at all, and getters
 * return null for both unset and empty values.
 */
package com.valsaro.vvm.application.myaccount;

/**
 * Singleton class to handle mock data
 */
public class MockData {

	private static MockData instance;
	
	private String mMockHost = null;

	private String mMSISDN = null;

	private String mPackage = null;

	private String mGid = null;

	private MockData() {
	}

	/**
	 * The second null check under the lock stops two threads that both saw null from each building
	 * an instance.
	 */
	public static MockData getInstance() {
		if (instance == null) {
			synchronized (MockData.class) {
				if (instance == null) {
					instance = new MockData();
				}
			}
		}
		return instance;
	}


	public void setMockHost(String mMocHost) {
		this.mMockHost = mMocHost;
	}

	public String getMockHost() {
		return getValue(mMockHost);
	}

	/**
	 * An empty string counts as present here, although getMockHost returns null for it.
	 */
	public boolean hasMockHost() {
		return mMockHost != null;
	}


	public void setMSISDN(String mMSISDN) {
		this.mMSISDN = mMSISDN;
	}

	public String getMSISDN() {
		return getValue(mMSISDN);
	}

	public boolean hasMSISDN() {
		return mMSISDN != null;
	}

	public void setPackageMock(String pack) {
		this.mPackage = pack;
	}

	public String getPackageMock() {
		return getValue(mPackage);
	}

	public boolean hasPackageMock() {
		return mPackage != null;
	}

	public void setGid(String gid) {
		this.mGid = gid;
	}

	public String getGid() {
		return getValue(mGid);
	}

	public boolean hasGid() {
		return mGid != null;
	}

	private String getValue(String value) {
		if (value == null) {
			value = null;
		} else if (value.isEmpty()) {
			value = null;
		}
		return value;
	}
}
