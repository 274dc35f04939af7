// Stand-in for the packer's runtime (com.ali.fixHelper), which can't be had: the packer
// took the bodies of the methods declared native out and bound them back here at run time.
// The bodies are written in place now, so fixfunc does nothing.
package com.ali;

public class fixHelper {
	public static void fixfunc(int[] ids) {
	}
}
