package com.evromex.framework.base;

/**
 * The emulator core, reached through JNI.
 */
public abstract class JniBridge {

	public native boolean start(int gfx, int sfx, int settings);

	public native boolean loadGame(String path);

	public native boolean emulate(int keys);

	public native boolean render(int[] pixels);

	/**
	 * @return the number of bytes of PCM16 sound written to data
	 */
	public native int readSfxData(byte[] data);

	public native boolean saveState(String path);

	public native boolean loadState(String path);

	public native boolean stop();
}
