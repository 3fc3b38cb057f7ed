/* Stand-in for the thunder SDK's TimeoutDns (the vendor library is not rebuilt). */
package com.pelmezo.ktv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * The system resolver with a time limit: a lookup that takes longer than the given milliseconds
 * fails with UnknownHostException instead of blocking the request.
 */
public class TimeoutDns implements Dns {

    private final long timeoutMillis;

    public TimeoutDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Arrays.asList(InetAddress.getAllByName(hostname)));
        Thread thread = new Thread(task, "TimeoutDns " + hostname);
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            task.cancel(true);
            throw new UnknownHostException("dns lookup of " + hostname + " timed out after " + timeoutMillis + " ms");
        } catch (ExecutionException e) {
            UnknownHostException unknown = new UnknownHostException("dns lookup of " + hostname + " failed");
            unknown.initCause(e.getCause());
            throw unknown;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new UnknownHostException("dns lookup of " + hostname + " interrupted");
        }
    }
}
