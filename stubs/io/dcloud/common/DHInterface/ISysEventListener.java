// Stand-in for the io.dcloud 5+ runtime, not to be had.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType { onActivityResult }

    boolean onExecute(SysEventType type, Object args);
}
