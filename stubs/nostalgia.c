/*
 * Stand-in for the NES core (libnostalgia), which is not rebuilt here. It sits behind
 * JniBridge: loads a ROM (a file with the iNES header "NES\x1A" and data after it),
 * keeps a frame counter and the pressed keys, draws each frame from the ROM's bytes,
 * the frame number and the keys, gives silence at the sound profile's rate, and
 * writes and reads its state to and from a slot file.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define HEADER 16
#define WIDTH 256

static unsigned char *rom;
static long romSize;
static int gfxProfile, sfxProfile, settings;
static int frame, keys;

struct state {
	char magic[4];
	int frame;
	int keys;
};

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_start(JNIEnv *env, jobject self,
		jint gfx, jint sfx, jint set) {
	gfxProfile = gfx;
	sfxProfile = sfx;
	settings = set;
	frame = 0;
	keys = 0;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_stop(JNIEnv *env, jobject self) {
	free(rom);
	rom = NULL;
	romSize = 0;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_loadGame(JNIEnv *env, jobject self,
		jstring path) {
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *file = fopen(name, "rb");
	(*env)->ReleaseStringUTFChars(env, path, name);
	if (file == NULL)
		return JNI_FALSE;
	fseek(file, 0, SEEK_END);
	long size = ftell(file);
	fseek(file, 0, SEEK_SET);
	unsigned char *data = size > HEADER ? malloc(size) : NULL;
	int ok = data != NULL && fread(data, 1, size, file) == (size_t) size
			&& memcmp(data, "NES\x1A", 4) == 0;
	fclose(file);
	if (!ok) {
		free(data);
		return JNI_FALSE;
	}
	free(rom);
	rom = data;
	romSize = size;
	frame = 0;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_emulate(JNIEnv *env, jobject self,
		jint pressed) {
	if (rom == NULL)
		return JNI_FALSE;
	keys = pressed;
	frame++;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_render(JNIEnv *env, jobject self,
		jintArray pixels) {
	if (rom == NULL)
		return JNI_FALSE;
	jsize count = (*env)->GetArrayLength(env, pixels);
	jint *out = (*env)->GetIntArrayElements(env, pixels, NULL);
	long data = romSize - HEADER;
	for (jsize i = 0; i < count; i++) {
		unsigned v = rom[HEADER + (i / WIDTH * 7 + i % WIDTH + frame) % data] ^ keys;
		out[i] = (jint) (0xFF000000u | v << 16 | ((v * 3) & 0xFF) << 8 | ((v * 7) & 0xFF));
	}
	(*env)->ReleaseIntArrayElements(env, pixels, out, 0);
	return JNI_TRUE;
}

/* Silence: one frame of samples at the rate and channels of the sound profile */
JNIEXPORT jint JNICALL Java_com_evromex_framework_base_JniBridge_readSfxData(JNIEnv *env, jobject self,
		jbyteArray data) {
	int rate = sfxProfile >> 1, channels = (sfxProfile & 1) ? 2 : 1;
	int fps = gfxProfile == 1 ? 50 : 60;
	jsize count = rate / fps * channels * 2;
	jsize length = (*env)->GetArrayLength(env, data);
	if (count > length)
		count = length;
	jbyte *out = (*env)->GetByteArrayElements(env, data, NULL);
	memset(out, 0, count);
	(*env)->ReleaseByteArrayElements(env, data, out, 0);
	return count;
}

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_saveState(JNIEnv *env, jobject self,
		jstring path) {
	if (rom == NULL)
		return JNI_FALSE;
	struct state state = {{'N', 'S', 'T', 'A'}, frame, keys};
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *file = fopen(name, "wb");
	(*env)->ReleaseStringUTFChars(env, path, name);
	if (file == NULL)
		return JNI_FALSE;
	int ok = fwrite(&state, sizeof state, 1, file) == 1;
	return fclose(file) == 0 && ok;
}

JNIEXPORT jboolean JNICALL Java_com_evromex_framework_base_JniBridge_loadState(JNIEnv *env, jobject self,
		jstring path) {
	struct state state;
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *file = fopen(name, "rb");
	(*env)->ReleaseStringUTFChars(env, path, name);
	if (file == NULL || rom == NULL) {
		if (file != NULL)
			fclose(file);
		return JNI_FALSE;
	}
	int ok = fread(&state, sizeof state, 1, file) == 1 && memcmp(state.magic, "NSTA", 4) == 0;
	fclose(file);
	if (!ok)
		return JNI_FALSE;
	frame = state.frame;
	keys = state.keys;
	return JNI_TRUE;
}
