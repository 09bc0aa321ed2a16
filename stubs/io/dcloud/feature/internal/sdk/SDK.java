// Stand-in for the io.dcloud 5+ runtime, not to be had.
package io.dcloud.feature.internal.sdk;

import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;

import java.util.LinkedHashMap;
import java.util.Map;

public class SDK {
    private static App current;

    public static App obtainCurrentApp() {
        return current;
    }

    /** The running app, made by PandoraEntry. */
    public static class App {
        private final Map<ISysEventListener, SysEventType> listeners = new LinkedHashMap<>();

        public App() {
            current = this;
        }

        public void registerSysEventListener(ISysEventListener listener, SysEventType type) {
            listeners.put(listener, type);
        }

        public void onSysEvent(SysEventType type, Object args) {
            listeners.forEach((listener, t) -> {
                if (t == type) listener.onExecute(type, args);
            });
        }
    }
}
