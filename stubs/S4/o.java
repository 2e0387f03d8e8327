// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): the task that applies the config settings,
// under its shrunk name.
package S4;

import java.util.concurrent.Callable;

import s5.b_2;

public final class o implements Callable<Void> {
    private final b_2 remoteConfig;
    private final Object settings;

    public o(b_2 remoteConfig, int kind, Object settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
