package com.evromex.framework;

/**
 * Base class used for storing information about sound emulation. The class can
 * be different for each emulator.
 */
public abstract class SfxProfile {
	public enum SoundEncoding {
		PCM16
	}

	public String name;
	public int bufferSize;
	public SoundEncoding encoding;
	public boolean isStereo;
	public int rate;
	public int quality;

	/**
	 * @return integer that identifies the profile
	 */
	public abstract int toInt();
}
