/*
 * Describes a game file by path, name and the MD5 of its content. The constructor reads the whole
 * file to compute the checksum, which serves as the game's key for save files.
 */
package com.evromex.framework.ui.gamegallery;

import com.dorvarex.nes.R;
import com.evromex.framework.EmulatorException;
import com.evromex.framework.GameInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * A game: its file, its name and the MD5 checksum of its content.
 */
public class GameDescription extends GameInfo {
	public String name;

	public GameDescription(File file) {
		path = file.getPath();
		name = file.getName();
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int read;
				// Reads in 8 KB chunks, so large files are hashed without loading them whole.
				while ((read = in.read(buffer)) != -1)
					digest.update(buffer, 0, read);
			} finally {
				in.close();
			}
			StringBuilder hex = new StringBuilder();
			// Each of the 16 bytes becomes two lowercase hex digits, so a negative byte such as -1
			// gives "ff" and the result is 32 characters.
			for (byte b : digest.digest())
				hex.append(String.format("%02x", b));
			md5 = hex.toString();
		} catch (Exception e) {
			// A missing file, a read error or any other failure is reported as the load-game
			// error.
			throw new EmulatorException(R.string.act_emulator_load_game_failed);
		}
	}
}
