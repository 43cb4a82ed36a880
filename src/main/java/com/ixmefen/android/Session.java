package com.ixmefen.android;

/**
 * The collection session in progress. Its config flags are 0 until the server has sent some.
 */
final class Session {

    private long configFlags;

    long getConfigFlags() {
        return configFlags;
    }
}
