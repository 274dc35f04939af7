/*
 * Describes the NES platform to the emulator framework: its name, PAL and NTSC video profiles,
 * three sound quality profiles and a button bit mapping. It also chooses PAL or NTSC video for
 * each game. The emulator and its info are lazy singletons, and the profile lists are static and
 * shared.
 */
package com.evromex.nes1;

import com.evromex.framework.BasicEmulatorInfo;
import com.evromex.framework.EmulatorInfo;
import com.evromex.framework.GfxProfile;
import com.evromex.framework.SfxProfile;
import com.evromex.framework.base.JniBridge;
import com.evromex.framework.base.JniEmulator;
import com.evromex.framework.ui.gamegallery.GameDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NesEmulator extends JniEmulator{
	
	private static class Info extends BasicEmulatorInfo {
		
		private static class NesGfxProfile extends GfxProfile {
			
			private NesGfxProfile(){}		
			
			@Override
			public int toInt() {
				// Video mode code: 1 for the 50 fps PAL profile and 0 for any other rate. NTSC at
				// 60 fps gives 0.
				return fps == 50 ? 1 : 0;
			}
			
		}
		
		
		
		/**
		 * These lists are handed out by reference, so any change a caller makes is seen by every
		 * caller.
		 */
		private static List<SfxProfile> sfxProfiles = new ArrayList<SfxProfile>();
		private static List<GfxProfile> gfxProfiles = new ArrayList<GfxProfile>();
		private static GfxProfile pal = new NesGfxProfile();
		private static  GfxProfile ntsc = new NesGfxProfile();
		
		static
		{
			pal.fps = 50;
			pal.name="PAL";
			// PAL keeps all 240 lines, while NTSC is set to 224 lines. The width is 256 for both.
			pal.originalScreenWidth = 256;
			pal.originalScreenHeight = 240;
			
			
			ntsc.fps = 60;
			ntsc.name="NTSC";
			ntsc.originalScreenWidth = 256;
			ntsc.originalScreenHeight = 224;
			
			// NTSC is added first, so it leads the list and is also the default.
			gfxProfiles.add(ntsc);
			gfxProfiles.add(pal);
			
			
			SfxProfile tempSnd = new NesSfxProfile();
			tempSnd.name = "low";
			tempSnd.bufferSize = 32768;
			tempSnd.encoding = SfxProfile.SoundEncoding.PCM16;
			tempSnd.isStereo = true;
			tempSnd.rate = 11025;
			tempSnd.quality = 0;
			// Quality values 0, 1 and 2 follow list order, and the rate doubles at each step:
			// 11025, 22050, 44100.
			sfxProfiles.add(tempSnd);
			
			
			tempSnd = new NesSfxProfile();
			tempSnd.name = "medium";
			tempSnd.bufferSize = 32768;
			tempSnd.encoding = SfxProfile.SoundEncoding.PCM16;
			tempSnd.isStereo = true;
			tempSnd.rate = 22050;
			tempSnd.quality = 1;
			sfxProfiles.add(tempSnd);
			
			
			tempSnd = new NesSfxProfile();
			tempSnd.name = "high";
			tempSnd.bufferSize = 32768;
			tempSnd.encoding = SfxProfile.SoundEncoding.PCM16;
			tempSnd.isStereo = true;
			tempSnd.rate = 44100;
			tempSnd.quality = 2;
			sfxProfiles.add(tempSnd);
			
			
		}
		
		@Override
		public String getName() {
			return "NES";
		}
		
		
		@Override
		public SfxProfile getDefaultSfxProfile() {
			return sfxProfiles.get(0);
		}

		@Override
		public GfxProfile getDefaultGfxProfile() {
			return ntsc;
		}

		@Override
		public List<GfxProfile> getAvailableGfxProfiles() {
			return gfxProfiles;
		}

		@Override
		public List<SfxProfile> getAvailableSfxProfiles() {
			return sfxProfiles;
		}

		@Override
		public Map<Integer, Integer> getKeyMapping() {
			// A new map is built on each call. Each button gets its own bit, from A at bit 0 to
			// RIGHT at bit 7, so pressing A and START together gives 0x01 | 0x08 = 0x09.
			Map<Integer, Integer> mapping = new HashMap<Integer, Integer>();
			mapping.put(KEY_A, 0x01);
			mapping.put(KEY_B, 0x02);
			mapping.put(KEY_SELECT, 0x04);
			mapping.put(KEY_START, 0x08);
			mapping.put(KEY_UP, 0x10);
			mapping.put(KEY_DOWN, 0x20);
			mapping.put(KEY_LEFT, 0x40);
			mapping.put(KEY_RIGHT, 0x80);
			return mapping;
		}

		
		
		private static class NesSfxProfile extends SfxProfile {

		
			@Override
			public int toInt() {
				// Packs the rate and stereo flag into one int. For 22050 Hz stereo: 22050 << 1 =
				// 44100, then | 1 = 44101.
				return (rate << 1) | (isStereo ? 1 : 0);
			}
			
			private NesSfxProfile(){}
		}
		
		@Override
		public boolean supportsRawCheats() {
			return true;
		}
		
		@Override
		public int getNumQualityLevels() {
			// This is 3 here, one level for each sound profile.
			return sfxProfiles.size();
		}
		
		@Override
		public boolean hasZapper() {
			return true;
		}
		

	}

	
	public static JniEmulator getInstance() {
		// The emulator is created on the first call, and the same instance is returned after that.
		if (instance == null)
			instance = new NesEmulator();
		return instance;
	}

	private static NesEmulator instance = null;
	private static EmulatorInfo info;
	
	private NesEmulator() {
	}
	
	/**
	 * Each entry is compared with the first 16 hex digits of a game's MD5, in upper case.
	 */
	public String[] palHashes = new String[]{
			"55A6317823FE97A8",
			"74534BAA10FD183D",
			"C1F08FBB51E1163D",
			"1A40BBA2661AB2CE",
			"B913E69BAF70EE6D",
			"30412CDB4C93D9DC",
			"8EE4B0D4ACF5CBAB",
			"A2683DC830BBAE7B",
			"C2BEBB29705C9574",
			"AF6A0DAAAA29D617",
			"BBE38B2E6D04D5A4",
			"BC3010009F357005",
			"131B228D7D57D9C9",
			"E7CCC6E98D2BB3A6",
			
			"48AAACDC93AEC03D",
			
			"E666CBE6D26789CC", "6E66A1C18C0E212A", "123C669147ECFE93",
			"A8B6648C180FAC88", "8DEAD58B9307CDC8", "E666CBE6D26789CC",
			"E8360EECC8707C3D", "6E66A1C18C0E212A", "E666CBE6D26789CC",
	};
	
	public String[] palExclusiveKeywords = new String[] {"(Europe"};		
	

	public static final String PACK_SUFFIX = "nness";
	

	@Override
	public JniBridge getBridge() {
		return Core.getInstance();
	}

	@Override
	public EmulatorInfo getInfo() {
		if (info == null)
			info = new Info();
		return info;
	}
	
	@Override
	public SfxProfile autoDetectSfx(GameDescription gameDescription) {
		return getInfo().getDefaultSfxProfile();
	}
	
	@Override
	public GfxProfile autoDetectGfx(GameDescription gameDescription) {
		// Takes the first 16 characters of the MD5 in upper case. For example, "55a6317823fe97a8…"
		// becomes "55A6317823FE97A8", which matches an entry and gives PAL. The MD5 must have at
		// least 16 characters, or substring throws.
		String hash = gameDescription.md5.substring(0, 16).toUpperCase();
		for (String palHash : palHashes)
			if (palHash.equals(hash))
				return Info.pal;
		// If no hash matches, a case-sensitive name check follows: a name containing "(Europe"
		// gets PAL, and any other game falls back to NTSC.
		for (String keyword : palExclusiveKeywords)
			if (gameDescription.name.contains(keyword))
				return Info.pal;
		return Info.ntsc;
	}

}
