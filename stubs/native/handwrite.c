/*
 * Stands in for the native handwriting recogniser, libhandwrite (its Java side is
 * com.belbevio.input.handwrite.HandwriteApi). The recogniser itself is written in Java beside
 * the other stand-ins, stubs/com/belbevio/input/handwrite/HandwriteEngine.java; this library
 * only hands HandwriteApi.recognize, with the same arguments, to HandwriteEngine.recognize.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_belbevio_input_handwrite_HandwriteApi_recognize(JNIEnv *env, jclass api,
        jintArray strokes, jcharArray result, jint maxCount) {
    jclass c = (*env)->FindClass(env, "com/belbevio/input/handwrite/HandwriteEngine");
    jmethodID m = c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, "recognize", "([I[CI)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, strokes, result, maxCount);
}
