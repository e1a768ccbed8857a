// Stand-in for the Intercom SDK (customer messaging; the served versions need Compose libraries not
// served here): there is no Intercom workspace here, so user updates and events go nowhere.
package io.intercom.android.sdk;

import java.util.Map;

public class Intercom {
    private static final Intercom client = new Intercom();

    public static Intercom client() {
        return client;
    }

    public void updateUser(UserAttributes userAttributes) {
    }

    public void logEvent(String eventName, Map<String, ?> metaData) {
    }
}
