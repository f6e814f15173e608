/*
 * Hands out one shared permission manager per enum constant and creates each lazily on first
 * request. Each of the five constants has its own volatile field and concrete class. Every case
 * uses double-checked locking on the factory class, so later calls return the same object without
 * taking the lock.
 */
package com.valsaro.vvm.application.permissions;

public class PermissionManagerFactory {

    /**
     * volatile lets threads that read these fields outside the lock see a fully constructed
     * manager.
     */
    private static volatile PermissionManager sAudioRecorderInstance;
    private static volatile PermissionManager sSaveToInstance;
    private static volatile PermissionManager sForwardItemInstance;
    private static volatile PermissionManager sLoadContactInfoInstance;
    private static volatile PermissionManager sRenameGreetingInstance;

    /**
     * SAVE_TO and FORWARD_ITEM both check READ_EXTERNAL_STORAGE but still get separate instances.
     */
    public enum Manager {
        AUDIO_RECORDER, SAVE_TO, FORWARD_ITEM, LOAD_CONTACT_INFO, RENAME_GREETING
    }

    private PermissionManagerFactory() {
    }

    /**
     * A null type makes the switch throw NullPointerException; any constant without a case falls
     * to default.
     */
    public static PermissionManager getInstance(Manager type) {

        PermissionManager instance;

        switch (type) {

            case AUDIO_RECORDER: {
                // First check without locking: once the field is set, this case just returns it.
                if (sAudioRecorderInstance == null) {
                    // Synchronize. 2nd Checked.lock
                    synchronized (PermissionManagerFactory.class) {
                        // Rechecked inside the lock because another thread may have created the
                        // manager after the first check.
                        if (sAudioRecorderInstance == null)
                            sAudioRecorderInstance = new AudioRecorderPermissionManager();
                    }
                }

                instance = sAudioRecorderInstance;

            }
            break;

            case SAVE_TO: {
                if (sSaveToInstance == null) {
                    // Synchronize. 2nd Checked.lock
                    synchronized (PermissionManagerFactory.class) {
                        if (sSaveToInstance == null)
                            sSaveToInstance = new SaveToPermissionManager();
                    }
                }
                instance = sSaveToInstance;
            }
            break;

            case FORWARD_ITEM: {
                if (sForwardItemInstance == null) {
                    // Synchronize. 2nd Checked.lock
                    synchronized (PermissionManagerFactory.class) {
                        if (sForwardItemInstance == null)
                            sForwardItemInstance = new ForwardItemPermissionManager();
                    }
                }

                instance = sForwardItemInstance;
            }
            break;

            case LOAD_CONTACT_INFO: {
                if (sLoadContactInfoInstance == null) {
                    // Synchronize. 2nd Checked.lock
                    synchronized (PermissionManagerFactory.class) {
                        if (sLoadContactInfoInstance == null)
                            sLoadContactInfoInstance = new LoadContactInfoPermissionManager();
                    }
                }

                instance = sLoadContactInfoInstance;
            }
            break;

            case RENAME_GREETING: {
                if (sRenameGreetingInstance == null) {
                    // Synchronize. 2nd Checked.lock
                    synchronized (PermissionManagerFactory.class) {
                        if (sRenameGreetingInstance == null)
                            sRenameGreetingInstance = new RenameGreetingPermissionManager();
                    }
                }

                instance = sRenameGreetingInstance;
            }
            break;

            default:
                // Reachable only for a constant added to Manager without a matching case, and
                // callers then get null.
                instance = null;
        }

        return instance;
    }

}
