/*
 * Keeps one shared tracker that binds and unbinds Android services and remembers each
 * ServiceConnection it bound. bindService forwards to bindServiceInternal. That method refuses
 * explicit intents aimed at a stopped package, records ordinary connections in the connections
 * map, and withdraws the record if binding fails. unbindService unbinds the recorded object and
 * drops its entry. UriHolder connections skip the map in both directions.
 */
package app.windowinsets;

import packages.PackageInfoHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.Checks;
import common.UriHolder;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    /**
     * Maps each tracked ServiceConnection to itself; it is concurrent so bind and unbind may run
     * on different threads.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    /**
     * Uses double-checked locking: the second test, made under LOCK, stops two racing threads from
     * each creating an instance.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker current = instance;
        Checks.checkNotNull(current);
        return current;
    }

    /**
     * Passes no executor, so this path always uses the three-argument Context.bindService.
     */
    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    /**
     * Each path swallows the three listed exceptions, so unbinding a connection that is not bound
     * returns quietly.
     */
    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        if (serviceConnection instanceof UriHolder) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                return;
            }
        }
        if (this.connections.containsKey(serviceConnection)) {
            // The stored object may be a different object that is equal to the argument; it is the
            // one the framework bound, so it is the one unbound.
            ServiceConnection tracked = (ServiceConnection) this.connections.get(serviceConnection);
            try {
                try {
                    context.unbindService(tracked);
                    return;
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    return;
                }
            } finally {
                this.connections.remove(serviceConnection);
            }
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    public final boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean bound;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // A force-stopped or never-launched package carries FLAG_STOPPED. A package that
                // cannot be found is not treated as stopped, and binding proceeds.
                if ((PackageInfoHelper.from(context).getApplicationInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (serviceConnection instanceof UriHolder) {
            if (executor == null) {
                executor = null;
            }
            // The executor overload exists only from API 29.
            if (Build.VERSION.SDK_INT < 29 || executor == null) {
                return context.bindService(intent, serviceConnection, flags);
            }
            bound = context.bindService(intent, flags, executor, serviceConnection);
        } else {
            // Because keys map to themselves, previous differs from the argument only when an
            // equal but distinct connection is already recorded.
            ServiceConnection previous = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
            if (previous != null && serviceConnection != previous) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            try {
                if (executor == null) {
                    executor = null;
                }
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    bound = context.bindService(intent, serviceConnection, flags);
                } else {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                }
                // A false result or an exception withdraws the record. remove(key, value) deletes
                // it only while it still maps to an equal connection.
                if (!bound) {
                    this.connections.remove(serviceConnection, serviceConnection);
                }
            } catch (Throwable t) {
                this.connections.remove(serviceConnection, serviceConnection);
                throw t;
            }
        }
        return bound;
    }
    public static final Object LOCK = new Object();
}
