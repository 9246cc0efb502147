package com.pelvinex.app.ttpkernel;

/**
 * Holds the version of the TtpKernel library
 *
 */

public class Version{
    /**
     * getVersion returns this array itself, so a caller could change it.
     */
    private static final byte[] version = new byte[] {2,0};

	/**
	 * Gets the Version within the TtpKernel library packaged with this application
	 * 
	 * @return    Version: 2.0
	 */
	public static byte[] getVersion()
	{		
		return version;
	}
	
}
