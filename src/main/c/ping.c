/*
 * libmain: the TCP probe behind VPNManager.ping and VPNManager.pingInTunnel.
 * N_Socket opens the socket first so that the caller can pass it to VpnService.protect before
 * N_Ping connects on it; N_Ping reports the connect time in milliseconds as a decimal string,
 * "-1" on failure, and always closes the socket.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <signal.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define CONNECT_TIMEOUT_MS 3000

static struct addrinfo *resolve(JNIEnv *env, jstring address, jint port, int family) {
    struct addrinfo hints, *result = NULL;
    char service[16];
    const char *host = (*env)->GetStringUTFChars(env, address, NULL);
    if (host == NULL) {
        return NULL;
    }
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = family;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof(service), "%d", (int) port);
    if (getaddrinfo(host, service, &hints, &result) != 0) {
        result = NULL;
    }
    (*env)->ReleaseStringUTFChars(env, address, host);
    return result;
}

JNIEXPORT jint JNICALL
Java_com_telnelix_miao_vpn_vpn_VPNManager_N_1Socket(JNIEnv *env, jclass clazz, jstring address, jint port) {
    struct addrinfo *ai = resolve(env, address, port, AF_UNSPEC);
    int fd;
    if (ai == NULL) {
        return -1;
    }
    fd = socket(ai->ai_family, SOCK_STREAM, IPPROTO_TCP);
    freeaddrinfo(ai);
    return fd;
}

static long elapsed_ms(const struct timespec *start) {
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    return (now.tv_sec - start->tv_sec) * 1000L + (now.tv_nsec - start->tv_nsec) / 1000000L;
}

/* Connects without blocking past CONNECT_TIMEOUT_MS; returns the connect time or -1. */
static long timed_connect(int fd, const struct addrinfo *ai) {
    struct timespec start;
    struct pollfd pfd;
    int error = 0;
    socklen_t len = sizeof(error);
    int flags = fcntl(fd, F_GETFL, 0);
    if (flags < 0 || fcntl(fd, F_SETFL, flags | O_NONBLOCK) < 0) {
        return -1;
    }
    clock_gettime(CLOCK_MONOTONIC, &start);
    if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) {
        return elapsed_ms(&start);
    }
    if (errno != EINPROGRESS) {
        return -1;
    }
    pfd.fd = fd;
    pfd.events = POLLOUT;
    pfd.revents = 0;
    if (poll(&pfd, 1, CONNECT_TIMEOUT_MS) != 1) {
        return -1;
    }
    if (getsockopt(fd, SOL_SOCKET, SO_ERROR, &error, &len) < 0 || error != 0) {
        return -1;
    }
    return elapsed_ms(&start);
}

JNIEXPORT jstring JNICALL
Java_com_telnelix_miao_vpn_vpn_VPNManager_N_1Ping(JNIEnv *env, jclass clazz, jstring address, jint port, jint fd) {
    char text[24];
    long rtt = -1;
    int family = AF_UNSPEC;
    socklen_t len = sizeof(family);
    struct addrinfo *ai;
    /* The address is resolved in the socket's own family, as N_Socket chose it. */
    getsockopt(fd, SOL_SOCKET, SO_DOMAIN, &family, &len);
    ai = resolve(env, address, port, family);
    if (ai != NULL) {
        rtt = timed_connect(fd, ai);
        freeaddrinfo(ai);
    }
    close(fd);
    snprintf(text, sizeof(text), "%ld", rtt);
    return (*env)->NewStringUTF(env, text);
}

/* A probe to a peer that resets the connection must not end the process with SIGPIPE. */
JNIEXPORT void JNICALL
Java_com_telnelix_miao_vpn_vpn_VPNManager_N_1Setup(JNIEnv *env, jclass clazz) {
    signal(SIGPIPE, SIG_IGN);
}
