/*
 * Holds three separate setups in the same five fields, and the constructor used decides which one.
 * The no-argument form prepares a receiver and a WeakHashMap for register and unregister. The
 * Looper form builds the connection that R and disconnectAndFlush use. The last form stores a
 * context, a name and a callback. Field types differ per constructor, so each method works only on
 * an instance built by the constructor whose types it casts to.
 */
package app.database;

import R3.F1_2;

import H1.d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import b3.r_2;

import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.q7;
import com.google.android.gms.internal.ads.t7;
import com.google.android.gms.internal.ads.v5_2;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdReceiverManager implements y3.b_2, y3.c_2 {
    public final Object receiver;
    public Object connection;
    public final Object lock;
    public boolean initialized;
    public boolean adsEnabled;

    public AdReceiverManager() {
        this.initialized = false;
        this.lock = new WeakHashMap();
        this.receiver = new F1_2(this, 5);
    }

    public void register(Context context) {
        synchronized (this) {
            // initialized makes register run once. Later calls, from any context, return without
            // registering again.
            if (this.initialized) {
                return;
            }
            // The application context is used when there is one; if it is null, the given context
            // is used instead.
            this.connection = context.getApplicationContext();
            if (this.connection == null) {
                this.connection = context;
            }
            t7.a((Context) this.connection);
            this.adsEnabled = (Boolean) r_2.d.c.a(t7.v3);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            // A helper is used instead of registerReceiver only on API 33 and above, and only when
            // the looked-up flag is true.
            if (((Boolean) r_2.d.c.a(t7.Y9)).booleanValue() && Build.VERSION.SDK_INT >= 33) {
                E3.a_2.n((Context) this.connection, (F1_2) this.receiver, intentFilter);
            } else {
                ((Context) this.connection).registerReceiver((F1_2) this.receiver, intentFilter);
            }
            this.initialized = true;
        }
    }

    public synchronized void unregister(Context context, BroadcastReceiver broadcastReceiver) {
        // When adsEnabled is set, the receiver is only removed from the weak map and is not
        // unregistered from the context.
        if (this.adsEnabled) {
            ((WeakHashMap) this.lock).remove(broadcastReceiver);
        } else {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    public void disconnectAndFlush() {
        synchronized (this.lock) {
            // l() runs only when a() or h() returns true. Pending binder commands are flushed in
            // either case.
            if (((ev) this.connection).a() || ((ev) this.connection).h()) {
                ((ev) this.connection).l();
            }
            Binder.flushPendingCommands();
        }
    }

    @Override
    public void O(v3.b_2 result) {
    }

    @Override
    public void P(int cause) {
    }

    @Override
    public void R() {
        synchronized (this.lock) {
            // adsEnabled is set before the request is sent, so any later R call returns early,
            // even if this request failed.
            if (this.adsEnabled) {
                return;
            }
            this.adsEnabled = true;
            try {
                hv service = (hv) ((ev) this.connection).t();
                dv request = new dv(1, ((av) this.receiver).d());
                Parcel parcel = service.R();
                v5_2.c(parcel, request);
                service.c3(parcel, 2);
            } catch (Exception ignored) {
            } finally {
                disconnectAndFlush();
            }
        }
    }

    public AdReceiverManager(Context context, Looper looper, av adSource) {
        this.lock = new Object();
        this.initialized = false;
        this.adsEnabled = false;
        this.receiver = adSource;
        this.connection = new ev(context, looper, this, this, 12800000);
    }

    public AdReceiverManager(Context context, String name, d callback, boolean initialized, boolean adsEnabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.connection = context;
        this.receiver = name;
        this.lock = callback;
        this.initialized = initialized;
        this.adsEnabled = adsEnabled;
    }
}
