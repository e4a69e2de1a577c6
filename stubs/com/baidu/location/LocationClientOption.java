/* Stand-in for the Baidu location SDK: location request options (only the address switch changes a fix here). */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	private String coorType = "gcj02";
	private boolean needAddress;
	private boolean openGps;
	private LocationMode locationMode;
	private boolean needDeviceDirect;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/** "all" asks for the address too. */
	public void setAddrType(String addrType) {
		if ("all".equals(addrType)) {
			needAddress = true;
		}
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	boolean isNeedAddress() {
		return needAddress;
	}
}
