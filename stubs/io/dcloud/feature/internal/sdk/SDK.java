// io.dcloud runtime stand-in.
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

    public static class App {
        private final Map<ISysEventListener, SysEventType> listeners = new LinkedHashMap<>();

        public App() {
            current = this;
        }

        public void registerSysEventListener(ISysEventListener listener, SysEventType type) {
            listeners.put(listener, type);
        }

        public void unregisterSysEventListener(ISysEventListener listener, SysEventType type) {
            listeners.remove(listener, type);
        }

        public void onSysEvent(SysEventType type, Object args) {
            new LinkedHashMap<>(listeners).forEach((listener, t) -> {
                if (t == type) listener.onExecute(type, args);
            });
        }
    }
}
