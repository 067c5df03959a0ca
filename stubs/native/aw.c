/*
 * Stand-in for the game's native core (engine and renderer), which is not rebuilt here: built by
 * gcc during the Maven build into libaw.so, which AWActivity loads. Each JNI function that
 * AWRenderer and AWView declare prints its name and arguments on Java's System.out (so that the
 * line falls in order with the Java side's output), and does nothing more.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char line[4096];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void sayString(JNIEnv *env, const char *name, jstring text, const char *suffix)
{
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	say(env, "native %s(%s%s)", name, chars ? chars : "null", suffix);
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_game_aw_AWRenderer_nativeInit(JNIEnv *env, jclass c, jstring apk, jint language)
{
	char suffix[32];
	snprintf(suffix, sizeof suffix, ", %d", (int)language);
	sayString(env, "nativeInit", apk, suffix);
}

JNIEXPORT void JNICALL Java_game_aw_AWRenderer_nativeReload(JNIEnv *env, jclass c)
{
	say(env, "native nativeReload()");
}

JNIEXPORT void JNICALL Java_game_aw_AWRenderer_nativeClose(JNIEnv *env, jclass c)
{
	say(env, "native nativeClose()");
}

JNIEXPORT void JNICALL Java_game_aw_AWRenderer_nativeResize(JNIEnv *env, jclass c, jint w, jint h)
{
	say(env, "native nativeResize(%d, %d)", (int)w, (int)h);
}

JNIEXPORT void JNICALL Java_game_aw_AWRenderer_nativeRender(JNIEnv *env, jclass c)
{
	say(env, "native nativeRender()");
}

JNIEXPORT void JNICALL Java_game_aw_AWRenderer_nativeLoadConf(JNIEnv *env, jclass c, jstring conf)
{
	sayString(env, "nativeLoadConf", conf, "");
}

JNIEXPORT void JNICALL Java_game_aw_AWView_nativeMouseDown(JNIEnv *env, jclass c, jint x, jint y)
{
	say(env, "native nativeMouseDown(%d, %d)", (int)x, (int)y);
}

JNIEXPORT void JNICALL Java_game_aw_AWView_nativeMouseUp(JNIEnv *env, jclass c, jint x, jint y)
{
	say(env, "native nativeMouseUp(%d, %d)", (int)x, (int)y);
}

JNIEXPORT void JNICALL Java_game_aw_AWView_nativeMouseMove(JNIEnv *env, jclass c, jint x, jint y)
{
	say(env, "native nativeMouseMove(%d, %d)", (int)x, (int)y);
}
