/*
 * Stands in for the native pinyin engine, libpinyin (its Java side is
 * com.belbevio.input.pinyin.PinyinApi). The engine itself is written in Java beside the other
 * stand-ins, stubs/com/belbevio/input/pinyin/PinyinEngine.java; this library only hands each
 * native call of PinyinApi, with the same arguments, to the method of the same name there.
 */
#include <jni.h>

static jclass engine(JNIEnv *env) {
    return (*env)->FindClass(env, "com/belbevio/input/pinyin/PinyinEngine");
}

static jmethodID method(JNIEnv *env, jclass c, const char *name, const char *sig) {
    return c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, name, sig);
}

JNIEXPORT void JNICALL Java_com_belbevio_input_pinyin_PinyinApi_setDicPath(JNIEnv *env, jclass api, jbyteArray path) {
    jclass c = engine(env);
    jmethodID m = method(env, c, "setDicPath", "([B)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, c, m, path);
}

JNIEXPORT jint JNICALL Java_com_belbevio_input_pinyin_PinyinApi_loadDic(JNIEnv *env, jclass api, jint type) {
    jclass c = engine(env);
    jmethodID m = method(env, c, "loadDic", "(I)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, type);
}

JNIEXPORT jint JNICALL Java_com_belbevio_input_pinyin_PinyinApi_getPinyinData(JNIEnv *env, jclass api,
        jbyteArray input, jobjectArray candidates, jintArray info) {
    jclass c = engine(env);
    jmethodID m = method(env, c, "getPinyinData", "([B[[B[I)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, input, candidates, info);
}

JNIEXPORT jint JNICALL Java_com_belbevio_input_pinyin_PinyinApi_deletePinyin(JNIEnv *env, jclass api,
        jobjectArray candidates, jintArray info) {
    jclass c = engine(env);
    jmethodID m = method(env, c, "deletePinyin", "([[B[I)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, candidates, info);
}

JNIEXPORT jint JNICALL Java_com_belbevio_input_pinyin_PinyinApi_getCurrentPinyin(JNIEnv *env, jclass api, jbyteArray buffer) {
    jclass c = engine(env);
    jmethodID m = method(env, c, "getCurrentPinyin", "([B)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, buffer);
}

JNIEXPORT void JNICALL Java_com_belbevio_input_pinyin_PinyinApi_clearData(JNIEnv *env, jclass api) {
    jclass c = engine(env);
    jmethodID m = method(env, c, "clearData", "()V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, c, m);
}
