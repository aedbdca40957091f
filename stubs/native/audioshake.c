/*
 * Stands in for the AudioShake stem separator's native library (libaudioshake), which can't be
 * had. It implements the natives AudioShakeSeparator declares. Its licence check refuses every
 * client id and licence key, so no separator is ever ready: it reports no stems and separates
 * nothing.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define SEPARATOR(name) Java_com_zallatix_backtrackit_splittrack_AudioShakeSeparator_##name

typedef struct {
    int sampleRate;
    int framesNeeded;
    int channelCount;
} separator;

JNIEXPORT jlong JNICALL SEPARATOR(constructor)(JNIEnv *env, jobject self, jstring clientId, jstring licenseKey,
        jbyteArray model, jint sampleRate, jint framesNeeded, jint channelCount) {
    separator *s = malloc(sizeof(separator));
    s->sampleRate = sampleRate;
    s->framesNeeded = framesNeeded;
    s->channelCount = channelCount;
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL SEPARATOR(destructor)(JNIEnv *env, jobject self, jlong handle) {
    free((separator *) (intptr_t) handle);
}

JNIEXPORT jstring JNICALL SEPARATOR(getBackendName)(JNIEnv *env, jobject self, jlong handle) {
    return (*env)->NewStringUTF(env, "none");
}

JNIEXPORT jint JNICALL SEPARATOR(getFramesNeeded)(JNIEnv *env, jobject self, jlong handle) {
    return handle ? ((separator *) (intptr_t) handle)->framesNeeded : 0;
}

JNIEXPORT jstring JNICALL SEPARATOR(getInitializationError)(JNIEnv *env, jobject self, jlong handle) {
    return (*env)->NewStringUTF(env, "AudioShake licence refused: the client id or licence key is not valid.");
}

JNIEXPORT jint JNICALL SEPARATOR(getNumberOfChannels)(JNIEnv *env, jobject self, jlong handle) {
    return handle ? ((separator *) (intptr_t) handle)->channelCount : 0;
}

JNIEXPORT jint JNICALL SEPARATOR(getNumberOfStems)(JNIEnv *env, jobject self, jlong handle) {
    return 0;
}

JNIEXPORT jint JNICALL SEPARATOR(getOutputSamplerate)(JNIEnv *env, jobject self, jlong handle) {
    return handle ? ((separator *) (intptr_t) handle)->sampleRate : 0;
}

JNIEXPORT jstring JNICALL SEPARATOR(getStemName)(JNIEnv *env, jobject self, jlong handle, jint index) {
    return NULL;
}

JNIEXPORT void JNICALL SEPARATOR(prepareForNewContent)(JNIEnv *env, jobject self, jlong handle, jint sampleRate,
        jint channelCount) {
}

JNIEXPORT jobjectArray JNICALL SEPARATOR(process)(JNIEnv *env, jobject self, jobject buffer, jint frames, jlong handle) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/nio/ByteBuffer"), NULL);
}
