/*
 * Replacement for the networking library (not served by any registry here): a real HTTP GET run
 * off the main thread, its answer or error handed back on the main thread. The system property
 * "androidnetworking.origin" (for example http://127.0.0.1:8080), when set, takes the place of the
 * scheme, host and port of every URL, so that a run can point the requests at this machine.
 */
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only MEDIUM here; the library also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
