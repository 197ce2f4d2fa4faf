/*
 * Stand-in for the game's native half (libcocos2dcpp.so): each native method
 * of AppActivity writes its name and arguments to the Android log under the
 * tag cocos2dcpp, e.g. "nativePurchaseCallback true 2". No game logic.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d",
			"(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d,
			(*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_valvovik_nativeactivity_AppActivity_nativePurchaseCallback(
		JNIEnv *env, jclass c, jboolean bSucceed, jint typeIndex)
{
	char line[64];
	snprintf(line, sizeof line, "nativePurchaseCallback %s %d",
			bSucceed ? "true" : "false", (int) typeIndex);
	logLine(env, line);
}

#define NATIVE(name) \
	JNIEXPORT void JNICALL Java_com_valvovik_nativeactivity_AppActivity_##name( \
			JNIEnv *env, jclass c) { logLine(env, #name); }

NATIVE(cannotshow)
NATIVE(canshow)
NATIVE(cannotbuy)
NATIVE(UnityAdsLater)
NATIVE(pushHandle)
NATIVE(SendMyDestroy)
