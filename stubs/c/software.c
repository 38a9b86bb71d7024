/* Stand-in for the app's missing native library libsoftware.so: every native method returns a
 * placeholder of the shape its callers need (a name is the Java method's own name), never a hidden value. */
#include <jni.h>

#define NAME(cls, m) JNIEXPORT jstring JNICALL Java_##cls##_##m(JNIEnv *env, jobject self) \
    { (void) self; return (*env)->NewStringUTF(env, #m); }

NAME(vpn247_software_util_MacosUtils, server)
NAME(vpn247_software_util_X509Utils, adsid)
NAME(vpn247_software_network_data_BaseService, getCarrier)
NAME(vpn247_software_network_data_BaseService, getAppId)
NAME(vpn247_software_network_data_BaseService, service)
NAME(vpn247_software_network_data_BaseService, getDeviceToken)
NAME(vpn247_software_network_data_BaseService, getToken)
NAME(vpn247_software_network_data_BaseService, getVersion)
NAME(vpn247_software_network_data_BaseService, getCountryCode)
NAME(vpn247_software_network_data_BaseService, getDeviceId)
NAME(vpn247_software_network_data_BaseService, getConnectKey)
NAME(vpn247_software_network_data_BaseService, getDeviceType)
NAME(vpn247_software_network_data_BaseService, getAppPackage)
NAME(vpn247_software_network_data_BaseService, getHeader)
NAME(vpn247_software_network_data_BaseService, Ignoringaction)

/* a minimal client config whose remote host is the #subdomain# placeholder */
JNIEXPORT jstring JNICALL Java_vpn247_software_model_FirebaseRemoteConfigModel_getDefaultConfig(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "client\ndev tun\nproto udp\nremote #subdomain# 1194\nnobind\npersist-key\npersist-tun\n");
}
