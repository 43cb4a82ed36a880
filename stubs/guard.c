/*
 * STAND-IN for the guard library's native part (libguard), which is not in this repository and
 * cannot be had. It holds one function for each native method that app.guard declares and does
 * the least that lets the callers run: the string lookup hands back a placeholder ("s" + index),
 * never a real string; class registration gives each hidden String constant its own field name;
 * every probe reports that nothing was found; hooks and logging do nothing.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <unistd.h>

/* Opens the error pipe that ErrorReporter's reader waits on; nothing is ever written to it. */
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    int fds[2];
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass reporter = (*env)->FindClass(env, "app/guard/ErrorReporter");
    if (reporter == NULL) {
        (*env)->ExceptionClear(env);
    } else if (pipe(fds) == 0) {
        jfieldID code = (*env)->GetStaticFieldID(env, reporter, "lastErrorCode", "I");
        (*env)->SetStaticIntField(env, reporter, code, fds[0]);
    }
    return JNI_VERSION_1_6;
}

/* NativeHelper */

JNIEXPORT jstring JNICALL Java_app_guard_NativeHelper_IbBtGYp4(JNIEnv *env, jclass self, jint index) {
    char buf[32];
    snprintf(buf, sizeof buf, "s%d", (int) index);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT void JNICALL Java_app_guard_NativeHelper_CVoMexcv(JNIEnv *env, jclass self, jclass clz) {
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jclass fieldClass = (*env)->FindClass(env, "java/lang/reflect/Field");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID declaredFields = (*env)->GetMethodID(env, classClass, "getDeclaredFields", "()[Ljava/lang/reflect/Field;");
    jmethodID getType = (*env)->GetMethodID(env, fieldClass, "getType", "()Ljava/lang/Class;");
    jmethodID getModifiers = (*env)->GetMethodID(env, fieldClass, "getModifiers", "()I");
    jmethodID getName = (*env)->GetMethodID(env, fieldClass, "getName", "()Ljava/lang/String;");
    jobjectArray fields = (*env)->CallObjectMethod(env, clz, declaredFields);
    jsize n = (*env)->GetArrayLength(env, fields);
    for (jsize k = 0; k < n; k++) {
        jobject field = (*env)->GetObjectArrayElement(env, fields, k);
        jint modifiers = (*env)->CallIntMethod(env, field, getModifiers);
        jobject type = (*env)->CallObjectMethod(env, field, getType);
        /* static (0x8) and final (0x10) */
        if ((modifiers & 0x18) == 0x18 && (*env)->IsSameObject(env, type, stringClass)) {
            jfieldID id = (*env)->FromReflectedField(env, field);
            if ((*env)->GetStaticObjectField(env, clz, id) == NULL)
                (*env)->SetStaticObjectField(env, clz, id, (*env)->CallObjectMethod(env, field, getName));
        }
        (*env)->DeleteLocalRef(env, field);
        (*env)->DeleteLocalRef(env, type);
    }
}

JNIEXPORT void JNICALL Java_app_guard_NativeHelper_vnE22I0S(JNIEnv *env, jclass self, jstring className) {
}

/* GuardInitializer */

JNIEXPORT void JNICALL Java_app_guard_GuardInitializer_qi14w924(JNIEnv *env, jclass self, jobject context, jobject instrumentation) {
}

/* ThreatMonitor: one "nothing found" result for each category that DetectionEventDispatcher handles. */

static void report(JNIEnv *env, jobject listener, jmethodID onResult, const char *name, const char *signature, ...) {
    jclass clz = (*env)->FindClass(env, name);
    jmethodID init = (*env)->GetMethodID(env, clz, "<init>", signature);
    va_list args;
    va_start(args, signature);
    jobject result = (*env)->NewObjectV(env, clz, init, args);
    va_end(args);
    if (result != NULL && !(*env)->ExceptionCheck(env))
        (*env)->CallVoidMethod(env, listener, onResult, result);
}

JNIEXPORT void JNICALL Java_app_guard_ThreatMonitor_XqwzcS9V(JNIEnv *env, jclass self, jobject context, jobject listener) {
    jclass listenerClass = (*env)->FindClass(env, "app/guard/ProbeListener");
    jmethodID onResult = (*env)->GetMethodID(env, listenerClass, "onProbeResult", "(Lapp/guard/ProbeResult;)V");
    jstring none = (*env)->NewStringUTF(env, "");
    const char *flag = "(Z)V";
    const char *details = "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V";
    report(env, listener, onResult, "app/guard/SecurityFlags", "(ZI)V", JNI_FALSE, 0);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/RepackagingStatus", flag, JNI_FALSE);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/EmulatorStatus", flag, JNI_FALSE);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/DebuggerStatus", flag, JNI_FALSE);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/KeyboardStatus", details, JNI_FALSE, none, none, none, none);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/ScreenReaderStatus", details, JNI_FALSE, none, none, none, none);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/NativeHooksStatus", flag, JNI_FALSE);
    if (!(*env)->ExceptionCheck(env)) report(env, listener, onResult, "app/guard/FrameworkHookFlag", flag, JNI_FALSE);
}

JNIEXPORT void JNICALL Java_app_guard_ThreatMonitor_eQbkQhtc(JNIEnv *env, jclass self) {
}

/* NativeLogger */

JNIEXPORT void JNICALL Java_app_guard_NativeLogger_Xe1vD2_1t(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_app_guard_NativeLogger_aYIhmZFp(JNIEnv *env, jobject self) {
}

JNIEXPORT jobject JNICALL Java_app_guard_NativeLogger_Bom0t2Mp(JNIEnv *env, jobject self) {
    jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, listClass, (*env)->GetMethodID(env, listClass, "<init>", "()V"));
}

JNIEXPORT void JNICALL Java_app_guard_NativeLogger_dwfckLJG(JNIEnv *env, jobject self, jstring packet) {
}

/* ActivityLifecycleMonitor */

JNIEXPORT void JNICALL Java_app_guard_ActivityLifecycleMonitor_f5ctJzdt(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_app_guard_ActivityLifecycleMonitor_ynvoTJFF(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_app_guard_ActivityLifecycleMonitor_LeoSAnC2(JNIEnv *env, jobject self, jobject activity) {
}

JNIEXPORT void JNICALL Java_app_guard_ActivityLifecycleMonitor_jYwbPq9l(JNIEnv *env, jobject self, jobject activity) {
}

JNIEXPORT void JNICALL Java_app_guard_ActivityLifecycleMonitor_k42VvX8A(JNIEnv *env, jobject self, jobject activity) {
}

/* AccessibilityListener */

JNIEXPORT void JNICALL Java_app_guard_AccessibilityListener_MIFlfH2k(JNIEnv *env, jclass self, jboolean enabled) {
}

/* SecureEditText: no input method counts as untrusted, so the system keyboard stays. */

JNIEXPORT void JNICALL Java_app_guard_SecureEditText_EQ9MON1R(JNIEnv *env, jclass self, jobject context) {
}

JNIEXPORT jboolean JNICALL Java_app_guard_SecureEditText_grE3rMQp(JNIEnv *env, jclass self, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_app_guard_SecureEditText_u5ahoqZz(JNIEnv *env, jclass self, jobject context) {
    return (*env)->NewStringUTF(env, "");
}
