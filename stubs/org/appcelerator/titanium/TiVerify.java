// Stand-in for the Titanium SDK's asset filter: hands the span back as it is and decodes nothing.
package org.appcelerator.titanium;

import java.util.Arrays;

public class TiVerify {
	public static byte[] filterDataInRange(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
